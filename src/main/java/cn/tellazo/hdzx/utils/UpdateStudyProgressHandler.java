/*
 * A single shared instance that, once started, checks the player every second. While audio plays,
 * it reports the current track's whole-number percent to the server. stop sends one last report
 * and ends the loop. lastProcess is shared across tracks so that the same percent is not sent
 * twice in a row.
 */
package cn.tellazo.hdzx.utils;

import android.os.Handler;
import android.os.Message;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.http.HttpCallBack;
import cn.tellazo.base.http.HttpPostHelper;
import cn.tellazo.hdzx.Constant;
import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.musiclibrary.MultiPlayer;

import java.util.HashMap;

public class UpdateStudyProgressHandler {

    private static UpdateStudyProgressHandler mInstance;
    /**
     * 上传过学习进度
     */
    private boolean isUploadProgress = false;

    /**
     * -1 never equals a computed percent, so the first report is always sent.
     */
    private int lastProcess = -1;

    public static UpdateStudyProgressHandler getInstance() {
        if (mInstance == null) {
            mInstance = new UpdateStudyProgressHandler();
        }
        return mInstance;
    }

    private UpdateStudyProgressHandler() {
    }

    /**
     * Each handled message schedules the next one after 1000 ms, so one start keeps ticking until
     * stop. A second start without a stop begins a second chain, giving two checks per second.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MultiPlayer.getInstance().isPlaying()) {
                uploadClassProgress();
            }
            sendEmptyMessageDelayed(0, 1000);
        }
    };


    public void start() {
        handler.sendEmptyMessage(0);
    }

    public void stop() {
        if (MultiPlayer.getInstance().getCurrentTrack() != null) {
            uploadClassProgress();
        }
        // Removes every pending message, which ends the one-second loop.
        handler.removeCallbacksAndMessages(null);
    }

    public void uploadClassProgress() {
        isUploadProgress = true;

        // Assumes a current track exists. A track already marked "100" is never reported again.
        if ("100".equals(MultiPlayer.getInstance().getCurrentTrack().studyProgress)) return;
        // Position 45000 with duration 180000 gives 4500000 / 180000 = 25.
        int percent = (int) (MultiPlayer.getInstance().position() * 100 / MultiPlayer.getInstance().duration());
        // Ticks that land in the same percent send only one request.
        if (lastProcess == percent) return;
        lastProcess = percent;
        String audioId = MultiPlayer.getInstance().getAudioId();
        HashMap<String, String> params = new HashMap<>(4);
        params.put("cate_id", BaseAppCompatActivity.CATE_ID);
        params.put("course_id", audioId);
        // Complete only at exactly 100 percent.
        if (percent == 100) {
            params.put("is_complete", String.valueOf(1));
        } else {
            params.put("is_complete", String.valueOf(0));
        }

        // Stored on the track so that once 100 is reached, later calls return at the check above.
        MultiPlayer.getInstance().getCurrentTrack().studyProgress = String.valueOf(percent);
        params.put("read_process", String.valueOf(percent));
        // Duration divided by 1000, so 180000 is sent as "180".
        params.put("course_time", String.valueOf(MultiPlayer.getInstance().duration() / 1000));
        // The callback overrides nothing, so the server's response is not handled here.
        HttpPostHelper.httpPost(MyApplication.getContext(), Constant.API_SpecialColumn_Comment_Class_Study_Progress,
                new HttpCallBack() {
                }, params);
    }

}
