package com.anythink.core.api;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * Why an ad request failed.
 */
public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
