/*
 * Adds a centred row of three image buttons along the bottom of the GSY standard player, built in
 * the constructor. Each click runs its action only after a listener has been set through
 * setOnClickVideo, so earlier clicks are ignored. startWindowFullscreen is intercepted: if this
 * player is already the full-screen instance and a listener exists, the call becomes a callback
 * carrying the full-screen button and no new window opens. In every other case the library's
 * normal full-screen path runs.
 */
package cn.tellazo.hdzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The course video player: the standard player plus rewind / next section / fast-forward buttons
 * (15 s steps) reported through OnClickVideo. In full screen the full-screen button asks the
 * screen to go back (OnClickVideoBottomFullscreen) instead of entering full screen again.
 */
public class HdViedo extends StandardGSYVideoPlayer {

    /**
     * Both the rewind and the fast-forward callbacks get this step: 15 * 1000 = 15000 ms.
     */
    private static final int STEP_MILLIS = 15 * 1000;
    private OnClickVideo onClickVideo;

    public HdViedo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout controls = new LinearLayout(context);
        // The lambdas read onClickVideo when clicked, not when built, so a listener set later is
        // picked up; button() skips the action while it is still null.
        controls.addView(button(context, android.R.drawable.ic_media_rew, () -> onClickVideo.onFastBackward(STEP_MILLIS)));
        controls.addView(button(context, android.R.drawable.ic_media_next, () -> onClickVideo.OnClickVideoNextSection()));
        controls.addView(button(context, android.R.drawable.ic_media_ff, () -> onClickVideo.onFastForward(STEP_MILLIS)));
        addView(controls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private ImageView button(Context context, int icon, Runnable action) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        button.setOnClickListener(v -> {
            if (onClickVideo != null) {
                action.run();
            }
        });
        return button;
    }

    @Override
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (isIfCurrentIsFullscreen() && onClickVideo != null) {
            onClickVideo.OnClickVideoBottomFullscreen(getFullscreenButton());
            // Returning this keeps the current full-screen view rather than building another one.
            return this;
        }
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    public void setOnClickVideo(OnClickVideo onClickVideo) {
        this.onClickVideo = onClickVideo;
    }

    public interface OnClickVideo {
        void OnClickVideoBottomFullscreen(View view);

        void OnClickVideoNextSection();

        void onFastForward(int millseconds);

        void onFastBackward(int millseconds);
    }
}
