package cn.tellazo.hdzx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Play progress bar in milliseconds. The track is drawn in the progress bar colour, the part up to
 * the cached (played) position in the cache colour, and the thumb is a small label with
 * "position/duration". A drag is reported once, when the finger is lifted.
 */
public class HdSeekBar extends SeekBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progressBarHeight = dp(3);
    private float cacheProgressBarHeight = dp(3);
    private int progressBarColor = 0xFFB9B9B9;
    private int cacheProgressBarColor = 0xFFCEA87B;
    private int textBgColor = 0xFFCEA87B;
    private int textColor = 0xFFFFFFFF;
    private float textSize = sp(10);
    private boolean tracking;
    private IProgressListener progressListener;
    private onTouchHdSeekBar onTouchHdSeekBar;

    public HdSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                if (onTouchHdSeekBar != null) {
                    onTouchHdSeekBar.onStartTracking();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (onTouchHdSeekBar != null) {
                    onTouchHdSeekBar.onStopTracking();
                }
                if (progressListener != null) {
                    progressListener.progress(getProgress());
                }
            }
        });
    }

    public void setMaxProgress(int max) {
        setMax(Math.max(max, 0));
    }

    /**
     * The playing position; ignored while the user drags the thumb.
     */
    public void progress(int progress) {
        if (!tracking) {
            setProgress(progress);
        }
    }

    /**
     * The position the coloured part of the bar reaches.
     */
    public void cacheProgress(int progress) {
        setSecondaryProgress(progress);
        invalidate();
    }

    public int getProgressPercent() {
        return getMax() <= 0 ? 0 : (int) (getProgress() * 100L / getMax());
    }

    public void setProgressBarHeight(int dp) {
        progressBarHeight = dp(dp);
    }

    public void setCacheProgressBarHeight(int dp) {
        cacheProgressBarHeight = dp(dp);
    }

    public void setProgressBarColor(int colorRes) {
        progressBarColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setCacheProgressBarColor(int colorRes) {
        cacheProgressBarColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setTextBgColor(int colorRes) {
        textBgColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setTextColor(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setTextSize(int sp) {
        textSize = sp(sp);
    }

    public void setProgressListener(IProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnTouchHdSeekBar(onTouchHdSeekBar onTouchHdSeekBar) {
        this.onTouchHdSeekBar = onTouchHdSeekBar;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        paint.setTextSize(textSize);
        String text = time(getProgress()) + "/" + time(getMax());
        float textWidth = paint.measureText(text) + dp(8);
        float labelHeight = textSize + dp(6);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left;
        float cy = getHeight() / 2f;
        int max = Math.max(getMax(), 1);

        paint.setColor(progressBarColor);
        canvas.drawRect(left, cy - progressBarHeight / 2, left + width, cy + progressBarHeight / 2, paint);
        paint.setColor(cacheProgressBarColor);
        float cacheX = left + width * Math.min(getSecondaryProgress(), max) / max;
        canvas.drawRect(left, cy - cacheProgressBarHeight / 2, cacheX, cy + cacheProgressBarHeight / 2, paint);

        // The label follows the thumb but stays inside the view.
        float x = left + width * Math.min(getProgress(), max) / max;
        x = Math.max(textWidth / 2, Math.min(x, getWidth() - textWidth / 2));
        paint.setColor(textBgColor);
        RectF label = new RectF(x - textWidth / 2, cy - labelHeight / 2, x + textWidth / 2, cy + labelHeight / 2);
        canvas.drawRoundRect(label, labelHeight / 2, labelHeight / 2, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }

    private static String time(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private float dp(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public interface IProgressListener {
        void progress(int progress);
    }

    public interface onTouchHdSeekBar {
        void onStartTracking();

        void onStopTracking();
    }
}
