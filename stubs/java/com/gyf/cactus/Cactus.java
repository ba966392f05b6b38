// Stand-in for the Cactus keep-alive library (com.gyf.cactus.Cactus), not served by any registry:
// takes the notification settings; register starts nothing.
package com.gyf.cactus;

import android.app.PendingIntent;
import android.content.Context;

public class Cactus {
    private static final Cactus INSTANCE = new Cactus();

    public static Cactus getInstance() {
        return INSTANCE;
    }

    public Cactus isDebug(boolean debug) {
        return this;
    }

    public Cactus setSmallIcon(int smallIcon) {
        return this;
    }

    public Cactus setTitle(String title) {
        return this;
    }

    public Cactus setContent(String content) {
        return this;
    }

    public Cactus setPendingIntent(PendingIntent pendingIntent) {
        return this;
    }

    public void register(Context context) {
    }
}
