/*
 * Shared helpers for the Robolectric tests. serve writes a changed copy of the sample feed, starts
 * a fresh server on it and points AppConfig.guideUrl at it. startApp then creates MainApp and
 * waits for its fetch, and tests call serve before startApp. waitUntil, click and nextScreen drive
 * the screens afterwards, and the static server field carries the running server from one serve to
 * the next.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves the tests' feeds from this machine with the feed stand-in, starts the app on them and runs
 * the main looper while the app waits.
 */
final class Feeds {
    /**
     * Holds the server from the last serve. The next serve stops it before starting another, and a
     * test can stop it to make the fetch fail.
     */
    static HttpServer server;

    /**
     * Serves the sample feed with the given AdsController keys set (or removed, for null); the key
     * "items" gives the number of items instead, the sample's repeated.
     */
    static void serve(Object... changes) throws Exception {
        Path sample = Paths.get("stubs/feed/GuideData.json");
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(sample), StandardCharsets.UTF_8));
        JSONObject ads = feed.getJSONObject("GuideData").getJSONObject("AdsController");
        JSONArray items = feed.getJSONObject("GuideData").getJSONArray("items");
        // changes is read as key/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < changes.length; i += 2) {
            if ("items".equals(changes[i])) {
                // Appends copies of the sample's own items in turn. For example, with 3 sample
                // items and a target of 5, n takes the values 3 and 4 and appends items 0 and 1. A
                // target no larger than the sample count adds nothing, and items are never
                // removed.
                for (int n = items.length(), sampleItems = n; n < (Integer) changes[i + 1]; n++) {
                    items.put(items.get(n % sampleItems));
                }
            } else {
                // The key is removed before putOpt because putOpt ignores a null value. A null
                // change therefore leaves the key absent instead of keeping the old value.
                ads.remove((String) changes[i]);
                ads.putOpt((String) changes[i], changes[i + 1]);
            }
        }
        // Each call writes into a new temp folder, so a feed written for an earlier test is never
        // served.
        Path folder = Files.createTempDirectory("feed");
        Files.write(folder.resolve("GuideData.json"), feed.toString().getBytes(StandardCharsets.UTF_8));
        if (server != null) {
            server.stop(0);
        }
        // Port 0 lets the system pick a free port, and the port actually chosen is read back to
        // build the URL.
        server = FeedServer.start(folder, 0);
        AppConfig.guideUrl = "http://localhost:" + server.getAddress().getPort() + "/GuideData.json";
    }

    /** Creates MainApp, as the launch does, and waits for its config fetch to end. */
    static void startApp() {
        // Resetting loadState first makes waitUntil see the outcome of this fetch, not a value
        // left over from an earlier test.
        MainApp.loadState = 0;
        // With LazyApplication ON, the application is created on this first call, which starts
        // MainApp's fetch.
        RuntimeEnvironment.getApplication();
        waitUntil(() -> MainApp.loadState != 0);
    }

    static void waitUntil(BooleanSupplier done) {
        // Each of the at most 250 rounds advances the looper by one retryDelay and sleeps 20 ms of
        // real time for background work. If done is still false after the last round, the assert
        // below fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.retryDelay));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks the view that shows the given text, as a reader would. */
    static void click(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked. A text that no view shows fails with
        // IndexOutOfBoundsException rather than an assertion message.
        assertTrue(found.get(0).performClick());
    }

    /** The class of the screen that activity opened last, or null. */
    static String nextScreen(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call
        // returns the next started activity or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
