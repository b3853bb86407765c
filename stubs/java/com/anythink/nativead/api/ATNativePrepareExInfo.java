package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 */
public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    public void setCreativeClickViewList(List<View> creativeClickViewList) {
    }
}
