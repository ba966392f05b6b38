// Stand-in for the Cactus keep-alive library (com.gyf.cactus.Cactus), not served by any registry:
// keeps the notification settings; register starts nothing.
package com.gyf.cactus;

import android.app.PendingIntent;
import android.content.Context;

public class Cactus {
    private static final Cactus INSTANCE = new Cactus();
    private boolean debug;
    private int smallIcon;
    private String title;
    private String content;
    private PendingIntent pendingIntent;

    public static Cactus getInstance() {
        return INSTANCE;
    }

    public Cactus isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Cactus setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public Cactus setTitle(String title) {
        this.title = title;
        return this;
    }

    public Cactus setContent(String content) {
        this.content = content;
        return this;
    }

    public Cactus setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
        return this;
    }

    public void register(Context context) {
    }
}
