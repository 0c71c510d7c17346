/*
 * Drives the start screen and the hub screen under Robolectric, clicking their buttons and
 * checking, through TestHelp.nextStarted, which activity or intent each click launches. start()
 * builds a StartActivity and drains the main looper so that work posted during setup finishes
 * before any click. storeOneApp writes one promoted app into the more-apps library's database,
 * which moves the More button and the back key from their empty-database behaviour to their
 * stored-apps behaviour. Common.callByTime and CommonArray.DesignType are static, so each is read
 * right after the click that sets it.
 */
package com.talrero.fakevideocallgirlfriendfakecall;

import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.idle;
import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.NoInternetConnections;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.talrero.fakevideocallgirlfriendfakecall.activity.AddContactActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.CallListActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.MainActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.StartActivity;
import com.talrero.fakevideocallgirlfriendfakecall.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String PACKAGE = "com.talrero.fakevideocallgirlfriendfakecall";

    private static StartActivity start() {
        // setup() runs create, start and resume. idle() then runs anything those steps posted to
        // the main looper, such as ad callbacks that answer through a Handler, so the screen is
        // settled before it is clicked.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * In the back test this is called after start(), so the stored app is only seen by what
     * StartActivity reads when back is pressed, not by anything it read at creation.
     */
    static void storeOneApp(android.content.Context context) {
        new OurAppDatabaseAdapter(context).replaceAllHotApps(Collections.singletonList(new AllHotAppDataBens(
                "7", "Quick Notes", "com.example.promo.quicknotes", "Notes", "logo1.png", "", "banner1.png")));
    }

    @Test
    public void startShareAndRateOpenTheirScreens() {
        StartActivity activity = start();

        activity.findViewById(R.id.imgStart).performClick();
        // nextStarted removes the intent it returns, so each click's launch is used up here and
        // the later checks see only their own intents.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        activity.findViewById(R.id.imgShare).performClick();
        // The share click starts a chooser, and the actual share intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // contains rather than equals, so any text around the store link still passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + PACKAGE));

        activity.findViewById(R.id.imgRate).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating uses the market: scheme, while sharing uses the https store link.
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());
    }

    @Test
    public void moreWithNoStoredAppsShowsTheNoConnectionDialogWhoseCloseOpensTheHub() {
        StartActivity activity = start();
        activity.findViewById(R.id.imgMore).performClick();

        // The cast only works if the newest dialog is a NoInternetConnections. With an empty
        // database, the More click is expected to show this dialog.
        NoInternetConnections dialog = (NoInternetConnections) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.jallevio.moreapp.R.id.btnClose).performClick();

        assertFalse(dialog.isShowing());
        // Closing the dialog is expected to do three things at once: dismiss it, open MainActivity
        // and finish the start screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesWithNoStoredAppsAndOpensTheExitScreenWithThem() {
        StartActivity empty = start();
        // With nothing stored, back just finishes the start screen and starts no exit screen.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        StartActivity activity = start();
        storeOneApp(activity);
        activity.onBackPressed();
        // With one stored app, back keeps the start screen alive. It opens SelectDesignActivity
        // instead, with the static CommonArray.DesignType set to "ExitApp" so that screen picks
        // its exit layout.
        assertFalse(activity.isFinishing());
        assertEquals(SelectDesignActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("ExitApp", CommonArray.DesignType);
    }

    @Test
    public void permissionResultToastsGrantedOnlyWhenAllThreeAreGranted() {
        StartActivity activity = start();
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;

        // The names array holds three nulls and only the grant results matter for the toast. All
        // three granted gives "Permissions granted."; {granted, denied, granted} has one denial
        // and gives "Permissions denied.".
        activity.onRequestPermissionsResult(123, new String[3], new int[]{granted, granted, granted});
        assertEquals("Permissions granted.", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(123, new String[3], new int[]{granted, denied, granted});
        assertEquals("Permissions denied.", ShadowToast.getTextOfLatestToast());
        // Clearing the old toasts means the next check can only see a toast made by the empty
        // call. Empty arrays must count as denied, not as "all granted".
        ShadowToast.reset();
        activity.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertEquals("Permissions denied.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hubControlsOpenTheirScreensWithTheModeTheyNeed() {
        // The hub is built directly, without passing through StartActivity.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();

        hub.findViewById(R.id.btnAddContact).performClick();
        assertEquals(AddContactActivity.class.getName(), nextStarted().getComponent().getClassName());

        hub.findViewById(R.id.btnCallByTime).performClick();
        assertEquals(CallListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The two call-list buttons open the same activity and differ only in this static flag,
        // the same one ScheduleCallTest sets itself to choose clock or seconds mode.
        assertTrue(Common.callByTime);

        hub.findViewById(R.id.btnCallBySeconds).performClick();
        assertEquals(CallListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(Common.callByTime);
    }
}
