/*
 * Runs the SecActivity list and GuidePage screens against the sample feed, which startApp serves
 * and fetches again before every test. Each test sets AppConfig.itemCount itself. The list is
 * expected to fill itemCount in, and the pages use it to find the last position.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The guide list and the guide pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GuideTest {

    @Before
    public void startApp() throws Exception {
        Feeds.serve();
        Feeds.startApp();
        // Cleared after startApp because the fetch sets interOk from the feed, and the full feed
        // gives true in StartupTest.
        MainApp.interOk = false;
    }

    @Test
    public void listShowsItemsBetweenAdSlotsAndOpensTheirPages() {
        // Zeroed first so that the assertion below proves the list set itemCount.
        AppConfig.itemCount = 0;
        SecActivity list = Robolectric.setupActivity(SecActivity.class);
        RecyclerView rows = list.findViewById(R.id.itemslist);
        // More than one child means the rows after the first are laid out, so position 1 can be
        // found below.
        Feeds.waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 1);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(5, AppConfig.itemCount);
        RecyclerView.Adapter<?> adapter = rows.getAdapter();
        // The adapter tells row kinds apart by view type, and positions 3 and 4 are expected to be
        // of different kinds.
        assertEquals(2, adapter.getItemViewType(3));
        assertEquals(1, adapter.getItemViewType(4));
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
        assertEquals("The first level", ((TextView) row.itemView.findViewById(R.id.rowtitle)).getText().toString());

        // Clicking the row is expected to open GuidePage with its adapter position as the
        // "position" extra.
        row.itemView.performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(GuidePage.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("position", -1));
    }

    @Test
    public void pageShowsItsItemAndLeadsToTheNext() {
        // With itemCount 5, position 4 is the last page, which lastPageHasNoNextAndBackCloses
        // relies on.
        AppConfig.itemCount = 5;
        GuidePage page = openPage(1);
        assertEquals("Follow the river east and collect the three coins before the bridge opens.",
                ((TextView) page.findViewById(R.id.contenttext)).getText().toString());
        // Next is expected to start the page for position + 1 and finish this one, so guide pages
        // do not stack up.
        Feeds.click(page, R.string.next);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("position", -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void lastPageHasNoNextAndBackCloses() {
        AppConfig.itemCount = 5;
        // Position 4 with itemCount 5 is the last index, so Next shows a toast instead of opening
        // a page.
        GuidePage page = openPage(4);
        Feeds.click(page, R.string.next);
        assertEquals("NO MORE ITEMS ARE AVAILABLE!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        Feeds.click(page, R.string.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void ironSourceHearsPauseAndResume() {
        // Both screens are expected to report onResume and onPause to IronSource, with
        // resumedActivity following the latest call.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(SecActivity.class, GuidePage.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            assertSame(controller.get(), IronSource.resumedActivity);
            controller.pause();
            assertNull(IronSource.resumedActivity);
            controller.resume();
            assertSame(controller.get(), IronSource.resumedActivity);
        }
    }

    /**
     * Builds the page with the position extra, then waits until the title holds text, because the
     * item is filled in after setup.
     */
    private static GuidePage openPage(int position) {
        Intent intent = new Intent().putExtra("position", position);
        GuidePage page = Robolectric.buildActivity(GuidePage.class, intent).setup().get();
        TextView title = page.findViewById(R.id.title);
        Feeds.waitUntil(() -> title.getText().length() > 0);
        return page;
    }
}
