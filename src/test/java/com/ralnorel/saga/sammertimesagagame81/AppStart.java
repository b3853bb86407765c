/*
 * A manual run that prints what happened and asserts nothing. The feed server starts before
 * RuntimeEnvironment.getApplication, which under LazyApplication ON is where MainApp is first
 * created, so MainApp's config fetch can reach the server. The splash is then polled until it
 * starts another activity.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Starts the app in Robolectric (mvn test -Dtest=AppStart): the feed stand-in serves stubs/feed,
 * MainApp is created from the manifest, the launcher intent opens SplashScreen, and the run ends
 * when the next screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = FeedServer.start(Paths.get("stubs/feed"), 8765);
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The launcher activity is read from the merged manifest rather than named, so the run
            // follows whatever the manifest declares.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            System.out.println("Launched " + splash.getClass().getSimpleName());
            Intent next = null;
            // The loop runs at most 300 rounds, each a 20 ms real sleep plus one retryDelay of
            // looper time, so it gives up after about 6 seconds of wall time. The real sleep lets
            // work off the main thread progress between looper runs.
            for (int i = 0; i < 300 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.retryDelay));
                next = shadowOf(splash).getNextStartedActivity();
            }
            // A run that opens no screen still passes; the printed loadState shows where startup
            // stopped.
            System.out.println(next == null ? "No next screen opened (loadState " + MainApp.loadState + ")"
                    : "Opened " + next.getComponent().getShortClassName());
        } finally {
            // stop(0) closes the server at once, which frees port 8765 for the next run.
            server.stop(0);
        }
    }
}
