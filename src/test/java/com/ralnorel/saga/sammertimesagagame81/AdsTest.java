/*
 * Robolectric tests of the native ads on the screens and in the list. Each test starts from a
 * served feed and a running app, with the interstitial off and the item count at five. Tests then
 * poll through Feeds.waitUntil until the ads arrive. assertBound is the shared check of a filled
 * ad view: title, text, call to action, click wiring and one view per image slot.
 */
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
import org.robolectric.annotation.Config;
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
        // With the interstitial off, a start click goes straight to the next screen; tests that
        // need the ad turn it on themselves.
        MainApp.interOk = false;
        // SecActivity sets this after reading the feed; it is set here so GuidePage has a count
        // before any list has loaded.
        AppConfig.itemCount = 5;
    }

    @Test
    public void screensBindANativeAdThatItsCloseControlRemoves() {
        Class<?>[] screens = {genderChoose.class, usernameType.class, GuidePage.class};
        // Container ids line up with the screens by index; GuidePage uses a different id.
        int[] containers = {R.id.adContainer, R.id.adContainer, R.id.adnative};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            ViewGroup container = screen.findViewById(containers[i]);
            // Exactly one child means the ad view has been added.
            Feeds.waitUntil(() -> container.getChildCount() == 1);
            // The loading dialog must be closed once the ad is in place.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ATNativeAdView adView = (ATNativeAdView) container.getChildAt(0);
            assertBound(adView);

            ArrayList<View> close = new ArrayList<>();
            adView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
            // Clicking the ad's close control must detach it, leaving the container empty.
            close.get(0).performClick();
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void listAdSlotShowsANativeAd() throws Exception {
        Feeds.serve("items", 7);
        SecActivity list = Robolectric.setupActivity(SecActivity.class);
        RecyclerView rows = list.findViewById(R.id.itemslist);
        // Waits until the list adapter exists and reports all seven rows.
        Feeds.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        // Rows 0, 3 and 6 are ad slots; each holds a bound ad once it is brought on screen.
        for (int position = 0; position < 7; position += 3) {
            int slot = position;
            // Scrolling brings each slot into view so that its holder gets bound.
            rows.scrollToPosition(slot);
            // A null holder means the row is not laid out yet; a non-empty title marks the slot's
            // ad as bound.
            Feeds.waitUntil(() -> {
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(slot);
                TextView title = holder == null ? null : holder.itemView.findViewById(R.id.native_ad_title);
                return title != null && title.length() > 0;
            });
            assertBound((ATNativeAdView) rows.findViewHolderForAdapterPosition(slot).itemView);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void listAdSlotsOnScreenTogetherKeepTheirOwnAds() throws Exception {
        Feeds.serve("items", 7);
        SecActivity list = Robolectric.setupActivity(SecActivity.class);
        RecyclerView rows = list.findViewById(R.id.itemslist);
        // Waits for the last row to fill, so every slot has rendered before the first one is
        // checked.
        Feeds.waitUntil(() -> rows.getChildCount() == 7
                && ((TextView) rows.getChildAt(6).findViewById(R.id.native_ad_title)).length() > 0);
        ATNativeAdView first = (ATNativeAdView) rows.getChildAt(0);
        assertBound(first);
        // Rendering the later slots leaves the first slot's ad alive, so its close control still works.
        ArrayList<View> close = new ArrayList<>();
        first.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        // A detached view has no parent.
        assertNull(first.getParent());
    }

    @Test
    public void emptyPlacementLeavesTheContainerEmpty() {
        // An empty placement id must result in no ad view being added.
        MainApp.atNative = "";
        usernameType user = Robolectric.setupActivity(usernameType.class);
        // The dialog closing marks the end of the load, so the container's emptiness is final.
        Feeds.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ViewGroup) user.findViewById(R.id.adContainer)).getChildCount());
    }

    @Test
    public void interstitialShowsBeforeTheNextScreenWhenOn() {
        playitActivity start = Robolectric.setupActivity(playitActivity.class);
        // With interOk off, showAd calls onContinue at once and the next screen starts straight
        // away.
        Feeds.click(start, R.string.start);
        assertEquals(genderChoose.class.getName(), Feeds.nextScreen(start));

        MainApp.interOk = true;
        // After this load, the start click shows an ad instead of moving on.
        new BannerAdManager(start).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        Feeds.click(start, R.string.start);
        // No screen yet: the ad is showing and the continue callback waits for it to close.
        assertNull(Feeds.nextScreen(start));
        shadowOf(Looper.getMainLooper()).idle();
        // Running the queued close event starts genderChoose.
        assertEquals(genderChoose.class.getName(), Feeds.nextScreen(start));
    }

    private static void assertBound(ATNativeAdView adView) {
        // The bound ad layout is the ad view's first child.
        View ad = adView.getChildAt(0);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Test ad: test_native", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("A plain ad of the ad stand-in.", ((TextView) ad.findViewById(R.id.native_ad_desc)).getText().toString());
        TextView cta = ad.findViewById(R.id.native_ad_install_btn);
        assertEquals("Open", cta.getText().toString());
        assertEquals(View.VISIBLE, cta.getVisibility());
        // The title must carry a click listener once the ad is bound.
        assertTrue(ad.findViewById(R.id.native_ad_title).hasOnClickListeners());
        // Each slot holds just the current ad's views, however often its view was bound before.
        for (int slot : new int[] {R.id.native_ad_image, R.id.native_ad_content_image_area}) {
            ViewGroup views = ad.findViewById(slot);
            assertEquals(1, views.getChildCount());
            assertTrue(views.getChildAt(0) instanceof ATNativeImageView);
        }
        // The logo area must hold a single text view reading AD.
        ViewGroup logo = ad.findViewById(R.id.native_ad_logo_area);
        assertEquals(1, logo.getChildCount());
        assertEquals("AD", ((TextView) logo.getChildAt(0)).getText().toString());
    }
}
