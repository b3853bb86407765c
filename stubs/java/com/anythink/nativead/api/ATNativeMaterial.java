package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * What a self-rendered ad shows.
 */
public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    View getAdIconView();

    String getIconImageUrl();

    String getCallToActionText();

    View getAdMediaView(ViewGroup parent);

    String getAdChoiceIconUrl();

    String getAdFrom();

    View getAdLogoView();

    String getVideoUrl();

    String getMainImageUrl();
}
