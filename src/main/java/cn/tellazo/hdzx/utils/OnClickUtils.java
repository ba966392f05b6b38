/*
 * Detects rapid repeats. It returns true when called within 800 ms of the last accepted call;
 * otherwise it records the time and returns false. Rejected calls do not move the timer.
 */
package cn.tellazo.hdzx.utils;

public class OnClickUtils {
    private static long lastTime = 0;
    public static boolean isBackHome() {
        //同时防止快速点击
        if (System.currentTimeMillis() - lastTime < 800) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        return false;
    }
}
