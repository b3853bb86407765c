/*
 * Checks two app helpers under Robolectric: BlockingBundleResult, which hands a Bundle from a
 * callback to a waiting thread, and AppCompatResources, which looks up drawables and colour lists.
 * The first test covers a waiter on a second thread, a timeout and a value of the wrong type. The
 * second test changes the reported SDK level through reflection and always restores it.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {

    @Test
    public void bundleResultWakesWaiterTimesOutAndRethrowsWrongType() throws Exception {
        BlockingBundleResult result = new BlockingBundleResult();
        FutureTask<String> waiter = new FutureTask<>(() -> result.awaitString(5000));
        new Thread(waiter).start();
        // The pause gives the waiter time to block inside awaitString before the bundle arrives,
        // so the test exercises the wake-up path rather than a result that was already set.
        Thread.sleep(50);
        Bundle bundle = new Bundle();
        bundle.putString("r", "done");
        result.onBundleReceived(bundle);
        // get blocks until the waiter returns. The 5000 ms limit is far longer than the 50 ms
        // pause, so "done" must come from the bundle and not from a timeout.
        assertEquals("done", waiter.get());

        // No bundle is ever delivered here, so a 10 ms wait is expected to end with null rather
        // than an exception.
        assertNull(new BlockingBundleResult().awaitBundle(10));

        Bundle wrong = new Bundle();
        wrong.putInt("r", 1);
        BlockingBundleResult wrongResult = new BlockingBundleResult();
        wrongResult.onBundleReceived(wrong);
        // An int stored under "r" makes awaitString throw ClassCastException. A 0 ms wait is
        // enough because the bundle was delivered first. The failure is also expected to write a
        // log line under tag "AM".
        assertThrows(ClassCastException.class, () -> wrongResult.awaitString(0));
        assertFalse(ShadowLog.getLogsForTag("AM").isEmpty());
    }

    @Test
    public void appCompatResourcesResolveThroughAndroidX() {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        // Below API 23 colour lists are inflated by AndroidX and cached; plain colours go to ContextCompat.
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK_INT to 22 takes the pre-23 branch. The finally block puts the real value
        // back so that later tests in the same run see the true level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            ColorStateList list = AppCompatResources.getColorStateList(context, android.R.color.primary_text_dark);
            assertEquals(context.getColorStateList(android.R.color.primary_text_dark).getDefaultColor(), list.getDefaultColor());
            // assertSame proves that the second lookup returns the cached instance rather than a
            // newly inflated list.
            assertSame(list, AppCompatResources.getColorStateList(context, android.R.color.primary_text_dark));
            // A plain colour resource still comes back as a ColorStateList, and its default colour
            // is the colour itself.
            assertEquals(Color.BLACK, AppCompatResources.getColorStateList(context, android.R.color.black).getDefaultColor());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
