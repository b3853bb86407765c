package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK, whose init calls its own servers at once, which can't be
 * reached from here. It keeps what it was given.
 */
public final class OneSignal {

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static Context appContext;
    public static String appId;

    /**
     * Both levels are ignored here, while the real SDK sets its logcat and on-screen log levels
     * from them.
     */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
