package com.ralnorel.saga.sammertimesagagame81;

/**
 * Settings of the guide feed, and the feed size that SecActivity records for GuidePage.
 */
public class AppConfig {
    /** Address of the guide feed: the feed stand-in of stubs/ on this machine. */
    public static String guideUrl = "http://localhost:8765/GuideData.json";
    /** Period, in ms, at which SplashScreen checks whether the config fetch has ended. */
    public static int retryDelay = 500;
    /** Number of items in the feed, set by SecActivity once it has read the feed. */
    public static int itemCount = 0;
}
