// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), not served by any registry:
// push is an outside service, so these calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
