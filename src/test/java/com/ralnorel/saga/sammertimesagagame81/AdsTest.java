package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** The native ads of the screens and the interstitial between screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdsTest {

    @Before
    public void startApp() throws Exception {
        Feeds.serve();
        Feeds.startApp();
        MainApp.interOk = false;
        AppConfig.itemCount = 5;
    }

    @Test
    public void screensBindANativeAdThatItsCloseControlRemoves() {
        Class<?>[] screens = {genderChoose.class, usernameType.class, GuidePage.class};
        int[] containers = {R.id.adContainer, R.id.adContainer, R.id.adnative};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            ViewGroup container = screen.findViewById(containers[i]);
            Feeds.waitUntil(() -> container.getChildCount() == 1);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ATNativeAdView adView = (ATNativeAdView) container.getChildAt(0);
            assertBound(adView);

            ArrayList<View> close = new ArrayList<>();
            adView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
            close.get(0).performClick();
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void listAdSlotShowsANativeAd() {
        SecActivity list = Robolectric.setupActivity(SecActivity.class);
        RecyclerView rows = list.findViewById(R.id.itemslist);
        // Each ad slot's bind replaces the loader, so the slot bound last gets the ad.
        ATNativeAdView[] slot = new ATNativeAdView[1];
        Feeds.waitUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                TextView title = row.findViewById(R.id.native_ad_title);
                if (title != null && title.length() > 0) {
                    slot[0] = (ATNativeAdView) row;
                }
            }
            return slot[0] != null;
        });
        assertBound(slot[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyPlacementLeavesTheContainerEmpty() {
        MainApp.atNative = "";
        usernameType user = Robolectric.setupActivity(usernameType.class);
        Feeds.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ViewGroup) user.findViewById(R.id.adContainer)).getChildCount());
    }

    @Test
    public void interstitialShowsBeforeTheNextScreenWhenOn() {
        playitActivity start = Robolectric.setupActivity(playitActivity.class);
        Feeds.click(start, R.string.start);
        assertEquals(genderChoose.class.getName(), Feeds.nextScreen(start));

        MainApp.interOk = true;
        new BannerAdManager(start).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        Feeds.click(start, R.string.start);
        assertNull(Feeds.nextScreen(start));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(genderChoose.class.getName(), Feeds.nextScreen(start));
    }

    private static void assertBound(ATNativeAdView adView) {
        View ad = adView.getChildAt(0);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Test ad: test_native", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("A plain ad of the ad stand-in.", ((TextView) ad.findViewById(R.id.native_ad_desc)).getText().toString());
        TextView cta = ad.findViewById(R.id.native_ad_install_btn);
        assertEquals("Open", cta.getText().toString());
        assertEquals(View.VISIBLE, cta.getVisibility());
        assertTrue(((ViewGroup) ad.findViewById(R.id.native_ad_image)).getChildAt(0) instanceof ATNativeImageView);
        assertTrue(((ViewGroup) ad.findViewById(R.id.native_ad_content_image_area)).getChildAt(0) instanceof ATNativeImageView);
    }
}
