/*
 * A callback base that receives one Bundle carrying a result.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Bundle;

/**
 * Receives a result Bundle from a callback.
 */
public abstract class BundleResultBase {

    public abstract void onBundleReceived(Bundle bundle);
}
