/*
 * Opens each screen directly with the sample feed fetched, then clicks through its buttons.
 * Between clicks the tests change MainApp's static flags to take the other branch of a screen's
 * next step. Because Feeds.nextScreen removes each intent it reads, the second click's intent is
 * the one checked. Flags changed in one test are set from the feed again by the next test's
 * startApp.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The screens between the splash and the guide list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScreensTest {

    @Before
    public void startApp() throws Exception {
        Feeds.serve();
        Feeds.startApp();
        MainApp.interOk = false;
    }

    @Test
    public void startScreenShowsTextAndLeadsOn() {
        playitActivity start = Robolectric.setupActivity(playitActivity.class);
        assertEquals("Welcome to the guide", ((TextView) start.findViewById(R.id.textstart)).getText().toString());
        Feeds.click(start, R.string.start);
        // The sample feed has skipToVerification false, so Start leads to genderChoose.
        assertEquals(genderChoose.class.getName(), Feeds.nextScreen(start));

        MainApp.skipToVerification = true;
        Feeds.click(start, R.string.start);
        // The same click, now with skipToVerification set, is expected to lead to verificationPage
        // instead.
        assertEquals(verificationPage.class.getName(), Feeds.nextScreen(start));

        Feeds.click(start, R.string.privacy_policy);
        // Privacy is expected to open the feed's privacyUrl with an ACTION_VIEW intent.
        Intent browser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(MainApp.privacyUrl, browser.getDataString());
    }

    @Test
    public void homeOpensTheGuideList() {
        homeApp home = Robolectric.setupActivity(homeApp.class);
        Feeds.click(home, R.string.open_guide);
        assertEquals(SecActivity.class.getName(), Feeds.nextScreen(home));
    }

    @Test
    public void genderScreenOffersGendersBannerAndLeadsOn() {
        genderChoose gender = Robolectric.setupActivity(genderChoose.class);
        assertGenders(gender.findViewById(R.id.autocom));
        // The banner is added after setup through a callback posted to the main looper. The test
        // waits until bannerlayout holds one ATBannerView that has added its label.
        Feeds.waitUntil(() -> ((ViewGroup) gender.findViewById(R.id.bannerlayout)).getChildCount() == 1
                && ((ATBannerView) ((ViewGroup) gender.findViewById(R.id.bannerlayout)).getChildAt(0)).getChildCount() == 1);
        Feeds.click(gender, R.string.continue_label);
        // requireUser is true in the sample feed, so Continue asks for a username first.
        assertEquals(usernameType.class.getName(), Feeds.nextScreen(gender));

        MainApp.requireUser = false;
        Feeds.click(gender, R.string.continue_label);
        // With requireUser false, the username screen is skipped and Continue goes straight to the
        // list.
        assertEquals(SecActivity.class.getName(), Feeds.nextScreen(gender));
    }

    @Test
    public void usernameScreenLeadsToListOrVerification() {
        usernameType user = Robolectric.setupActivity(usernameType.class);
        assertGenders(user.findViewById(R.id.autocom));
        Feeds.click(user, R.string.continue_label);
        // webviewAfterThreePages is false in the sample, so Continue goes straight to the list.
        assertEquals(SecActivity.class.getName(), Feeds.nextScreen(user));

        MainApp.webviewAfterThreePages = true;
        Feeds.click(user, R.string.continue_label);
        assertEquals(verificationPage.class.getName(), Feeds.nextScreen(user));
    }

    @Test
    public void verificationNeedsTheRightCode() {
        verificationPage page = Robolectric.setupActivity(verificationPage.class);
        // The WebView is expected to load the feed's webvLink as soon as the page is created.
        assertEquals(MainApp.webvLink, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        EditText code = page.findViewById(R.id.code);
        for (String wrong : new String[] {"4321", ""}) {
            // An empty code is refused even where the feed's code is empty.
            MainApp.verificationCode = wrong.isEmpty() ? "" : "1234";
            code.setText(wrong);
            Feeds.click(page, R.string.verify);
            // Each refused code shows the wrong_code toast and opens nothing.
            assertEquals(page.getString(R.string.wrong_code), ShadowToast.getTextOfLatestToast());
            assertNull(Feeds.nextScreen(page));
        }
        MainApp.verificationCode = "1234";
        code.setText("1234");
        Feeds.click(page, R.string.verify);
        // The matching code is expected to open the list.
        assertEquals(SecActivity.class.getName(), Feeds.nextScreen(page));
    }

    /**
     * Checks both the order and the count, so an extra gender fails even when the first three
     * match.
     */
    private static void assertGenders(AutoCompleteTextView list) {
        ListAdapter adapter = list.getAdapter();
        assertEquals(Arrays.asList("Male", "Female", "Other"),
                Arrays.asList(adapter.getItem(0), adapter.getItem(1), adapter.getItem(2)));
        assertEquals(3, adapter.getCount());
    }
}
