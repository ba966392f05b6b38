// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer), not served
// by any registry: a video renderer stand-in. It keeps the URL, title, play/pause state, position,
// duration and full-screen flag that callers read, and builds in code the children they fetch
// (back and full-screen buttons, title, thumb layout). Nothing is decoded: setProgress(position,
// duration) stands in for the renderer's clock and drives the progress listener.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected String mUrl;
    protected String mTitle;
    protected boolean mPlaying;
    protected boolean mIfCurrentIsFullscreen;
    protected int mPosition;
    protected int mDuration;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected final RelativeLayout mThumbImageViewLayout;
    protected final TextView mTitleTextView;
    protected final ImageView mBackButton;
    protected final ImageView mFullscreenButton;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBackButton = new ImageView(context);
        mBackButton.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(context));
        addView(mBackButton, new LayoutParams(96, 96, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        lp.leftMargin = 96;
        addView(mTitleTextView, lp);
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(96, 96, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Unlike GSYVideoPlayer, this stub ignores cacheWithPlay, cachePath and the header map, and
     * only records the URL and title.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        mPlaying = false;
        mPosition = 0;
        mDuration = 0;
        return true;
    }

    /** Starts playing the URL set up; onPrepared follows on the main thread, as after a real prepare. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setListener(this);
        mPlaying = true;
        mPosition = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
    }

    /** Stands in for the renderer's clock: sets position and duration (ms) and reports progress. */
    public void setProgress(int position, int duration) {
        mPosition = position;
        mDuration = duration;
        if (mGSYVideoProgressListener != null) {
            int progress = duration > 0 ? (int) (100L * position / duration) : 0;
            // The buffer progress (secProgress) is just the play progress here, not a buffered
            // share as in GSYVideoPlayer: position 30000 of 120000 gives 25 for both.
            mGSYVideoProgressListener.onProgress(progress, progress, position, duration);
        }
    }

    /**
     * Only the numbers move: a negative position clamps to 0, the duration stays, and the progress
     * listener is told as by setProgress.
     */
    public void seekTo(long position) {
        setProgress((int) Math.max(0, position), mDuration);
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentPositionWhenPlaying() {
        return mPosition;
    }

    public int getDuration() {
        return mDuration;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void onVideoPause() {
        mPlaying = false;
    }

    /**
     * Unlike GSYVideoPlayer, the seek flag is ignored, and playing resumes only while this player
     * is still the one the manager holds.
     */
    public void onVideoResume(boolean seek) {
        mPlaying = mUrl != null && GSYVideoManager.instance().listener() == this;
    }

    public void release() {
        mPlaying = false;
        mPosition = 0;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(null);
        }
    }

    /** The stand-in goes full screen in place; returns the full-screen player (this one). */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored, where GSYVideoPlayer would hide those
        // bars with them.
        mIfCurrentIsFullscreen = true;
        mFullscreenButton.setImageResource(mShrinkImageRes);
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void onBackFullscreen() {
        mIfCurrentIsFullscreen = false;
        mFullscreenButton.setImageResource(mEnlargeImageRes);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        if (!mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
    }

    /**
     * GSYVideoPlayer animates the switch to full screen; here the flag is dropped.
     */
    public void setShowFullAnimation(boolean show) {
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /** The stand-in has no lock button. */
    public void setLockClickListener(LockClickListener listener) {
    }
}
