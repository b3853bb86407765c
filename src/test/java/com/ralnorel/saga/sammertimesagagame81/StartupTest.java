/*
 * Each test serves the sample feed, often with single keys changed, and runs the fetch through
 * Feeds.startApp. loadState 1 means every field was set and 2 means the fetch failed. The splash
 * re-checks loadState once per retryDelay and moves on only when it reads 1. The splash tests set
 * loadState by hand after the fetch to control when the splash sees success.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.anythink.interstitial.api.ATInterstitial;
import com.onesignal.OneSignal;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** MainApp's config fetch and the splash that waits for it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartupTest {

    @Test
    public void fullFeedSetsEveryFieldAndInitsOneSignal() throws Exception {
        // isclose is overridden to true, so the isClose value in the expected list comes from this
        // change.
        Feeds.serve("isclose", true);
        Feeds.startApp();
        assertEquals(1, MainApp.loadState);
        // The expected values follow the sample feed, in the same order as the MainApp fields
        // listed below them.
        assertEquals(Arrays.asList(true, false, "http://localhost:8765/verification.html", "1234", false, "test_app",
                        "test_key", "test_inter", "test_banner", "test_native", true, true, true, true,
                        "Welcome to the guide", "http://localhost:8765/privacy.html"),
                Arrays.asList(MainApp.isLoading, MainApp.skipToVerification, MainApp.webvLink, MainApp.verificationCode,
                        MainApp.webviewAfterThreePages, MainApp.atAppId, MainApp.atAppKey, MainApp.atInter,
                        MainApp.atBanner, MainApp.atNative, MainApp.interOk, MainApp.nativeOk, MainApp.requireUser,
                        MainApp.isClose, MainApp.textStart, MainApp.privacyUrl));
        // The fetch is also expected to start OneSignal with the application context and the app
        // id.
        assertSame(RuntimeEnvironment.getApplication(), OneSignal.appContext);
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
    }

    @Test
    public void missingKeyFailsAfterTheFieldsBeforeIt() throws Exception {
        // native_ok is removed and INTER_OK is set to false. The fetch is expected to stop at the
        // missing key with loadState 2, while interOk keeps the false it read earlier.
        Feeds.serve("native_ok", null, "INTER_OK", false);
        Feeds.startApp();
        assertEquals(2, MainApp.loadState);
        assertFalse(MainApp.interOk);
    }

    @Test
    public void serverDownFails() throws Exception {
        Feeds.serve();
        // Stopping the server right after serve leaves guideUrl pointing at a closed port, so the
        // fetch fails.
        Feeds.server.stop(0);
        Feeds.startApp();
        assertEquals(2, MainApp.loadState);
    }

    @Test
    public void splashPollsThenLoadsAdsAndOpensTheNextScreen() throws Exception {
        Feeds.serve();
        Feeds.startApp();
        // Reset after the fetch so that the splash sees a load still pending and keeps polling.
        MainApp.loadState = 0;
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Three retry periods pass with loadState 0, and no next screen may open during them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.retryDelay * 3L));
        assertNull(Feeds.nextScreen(splash));

        // One more retryDelay after loadState is set to 1 is enough for the next poll to see it.
        MainApp.loadState = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.retryDelay));
        assertEquals(playitActivity.class.getName(), Feeds.nextScreen(splash));
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar2).getVisibility());
        // A fresh ATInterstitial for the same placement reports ready. The test takes this as
        // proof that the splash loaded the ad.
        assertTrue(new ATInterstitial(splash, MainApp.atInter).isAdReady());

        // With isClose true, the splash is expected to open homeApp instead of playitActivity.
        MainApp.isClose = true;
        SplashScreen closed = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.retryDelay));
        assertEquals(homeApp.class.getName(), Feeds.nextScreen(closed));
    }

    @Test
    public void splashShowsTheErrorAndStays() throws Exception {
        // Removing textstart makes the fetch fail, so the splash shows the error toast, opens
        // nothing and stays open.
        Feeds.serve("textstart", null);
        Feeds.startApp();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.retryDelay * 3L));
        assertEquals("Error. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(Feeds.nextScreen(splash));
        assertFalse(splash.isFinishing());
    }
}
