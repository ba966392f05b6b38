/*
 * Holds one process-wide int in a lazily created singleton, and set and get use no locking.
 */
package cn.tellazo.musiclibrary.utils;

/**
 *
 *  用于区分是第一次播放还是切换播放
 *
 */
public class PlaySrotState {
    private static PlaySrotState playSrotState;
    private int state;

    private PlaySrotState() {
    }

    public static PlaySrotState getInstance() {
        if (playSrotState == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (PlaySrotState.class) {
                if (playSrotState == null) {
                    playSrotState = new PlaySrotState();
                }
            }
        }
        return playSrotState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

}
