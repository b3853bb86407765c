package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * The stand-in's ads need no account, so init has nothing to set up.
 */
public final class ATSDK {
    /**
     * This stub does nothing here, unlike AnyThink's SDK, which initialises itself with the app id
     * and key.
     */
    public static void init(Context context, String appId, String appKey) {
    }
}
