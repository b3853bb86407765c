package com.anythink.core.api;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * Facts about a shown ad; the stand-in's ads have only a placement.
 */
public class ATAdInfo {
    public final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }
}
