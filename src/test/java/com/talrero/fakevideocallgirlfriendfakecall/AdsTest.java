/*
 * Robolectric tests of the ad slots in CallListActivity. One test follows the static
 * BackPressIntertitialAds.count across resumes and a back press. The other checks that the native
 * ad slot stays hidden and empty while no promoted app is stored, and that it shows the in-house
 * promotion, with templetView hidden, once HomeTest.storeOneApp has stored one.
 */
package com.talrero.fakevideocallgirlfriendfakecall;

import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrero.fakevideocallgirlfriendfakecall.activity.CallListActivity;
import com.talrero.fakevideocallgirlfriendfakecall.utils.BackPressIntertitialAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void theThirdResumeLoadsTheBackPressAdAndBackWithNoAdFinishes() {
        // The counter is static, so it is reset first to keep earlier tests from shifting the
        // expected values.
        BackPressIntertitialAds.count = 0;
        ActivityController<CallListActivity> controller = Robolectric.buildActivity(CallListActivity.class).setup();
        controller.pause().resume();
        // setup() resumes the activity once and the pause/resume pair resumes it again, which
        // gives 2.
        assertEquals(2, BackPressIntertitialAds.count);
        controller.pause().resume();
        idle();
        assertEquals(3, BackPressIntertitialAds.count);

        controller.get().onBackPressed();
        // With no ad loaded, back resets the counter to 0 and finishes the activity.
        assertEquals(0, BackPressIntertitialAds.count);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void smallSlotFallsBackToTheInHousePromotionOnlyWhenAppsAreStored() {
        CallListActivity empty = Robolectric.buildActivity(CallListActivity.class).setup().get();
        idle();
        FrameLayout emptySlot = empty.findViewById(R.id.nativeAdContainer);
        assertEquals(0, emptySlot.getChildCount());
        assertEquals(View.GONE, emptySlot.getVisibility());

        // The app is stored before the second activity is built, because the first one was built
        // against an empty table.
        HomeTest.storeOneApp(RuntimeEnvironment.getApplication());
        CallListActivity activity = Robolectric.buildActivity(CallListActivity.class).setup().get();
        idle();
        FrameLayout slot = activity.findViewById(R.id.nativeAdContainer);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertFalse(activity.findViewById(R.id.templetView).isShown());
        assertEquals("Quick Notes", ((TextView) slot.findViewById(com.jallevio.moreapp.R.id.AddAppName)).getText().toString());
    }
}
