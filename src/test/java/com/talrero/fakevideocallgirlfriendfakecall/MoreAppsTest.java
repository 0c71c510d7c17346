/*
 * Runs the more-apps library against a local PromoServer. Before each test it starts the server on
 * a free port, points CommonArray's static server and image URLs at it, and runs
 * SDKInitForServerData, whose background fetch fills the library's database. Tests then read that
 * database through stored() and check the in-house ad slot, the NativeAdsDesign builder and the
 * exit screen. They also check that each tap is reported to the server, counted in server.clicks
 * by app id, and opens the store page.
 */
package com.talrero.fakevideocallgirlfriendfakecall;

import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.finishAsyncTasks;
import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.idle;
import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.jallevio.moreapp.utils.SDKInitForServerData;
import com.talrero.fakevideocallgirlfriendfakecall.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.List;

import promoserver.PromoServer;

/**
 * The more-apps library against the promotion stand-in from stubs/, on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private PromoServer server;

    @Before
    public void fetchFromTheServer() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back from the
        // server's address on the next line. The folder path is relative to the working directory.
        server = new PromoServer(0, Paths.get("stubs", "promoserver"));
        CommonArray.ServerURL = "http://127.0.0.1:" + server.server.getAddress().getPort() + "/";
        CommonArray.ImageURl = CommonArray.ServerURL + "images/";
        new SDKInitForServerData(RuntimeEnvironment.getApplication(), "com.jallevio.moreapp", "203");
        // The init runs its fetch as an AsyncTask. Waiting here makes sure the database is filled
        // before each test body runs.
        finishAsyncTasks();
    }

    @After
    public void stopServer() {
        server.server.stop(0);
    }

    private static List<AllHotAppDataBens> stored() {
        // Makes a new adapter on each call, so every call reads the database as it stands at that
        // moment.
        return new OurAppDatabaseAdapter(RuntimeEnvironment.getApplication()).getAllDataWithHotApps();
    }

    @Test
    public void serverAppsAreStoredAndADownServerLeavesThemAsTheyWere() throws Exception {
        // The two apps come back in server order: index 0 is Quick Notes and index 1 has the
        // stepcounter package.
        assertEquals(2, stored().size());
        assertEquals("Quick Notes", stored().get(0).getAppName());
        assertEquals("com.example.promo.stepcounter", stored().get(1).getPackageName());

        server.server.stop(0);
        new SDKInitForServerData(RuntimeEnvironment.getApplication(), "com.jallevio.moreapp", "203");
        finishAsyncTasks();
        // With the server down the fetch fails, and the two rows already stored must still be
        // there, neither cleared nor duplicated.
        assertEquals(2, stored().size());
    }

    private static String shownName(View ad) {
        return ((TextView) ad.findViewById(com.jallevio.moreapp.R.id.AddAppName)).getText().toString();
    }

    @Test
    public void inHouseSlotShowsAStoredAppAndATapReportsTheClickAndOpensItsStorePage() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        FrameLayout slot = activity.findViewById(R.id.nativeAdContainer);
        String name = shownName(slot);
        // The slot may show either app, so its displayed name decides which stored entry it is
        // compared against.
        AllHotAppDataBens app = stored().get(name.equals("Quick Notes") ? 0 : 1);
        assertEquals(app.getAppName(), name);

        slot.findViewById(com.jallevio.moreapp.R.id.LL_MainAddArea1).performClick();
        finishAsyncTasks();
        // Exactly one click is counted under that app's id. finishAsyncTasks waited for the report
        // to be sent before this check.
        assertEquals(Integer.valueOf(1), server.clicks.get(app.getAId()));
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void anAdOpensTheAppItShowsAfterItsDesignBuiltAnotherAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdsDesign design = new NativeAdsDesign();
        View first = design.NativeAdsDesigns(activity);
        String shown = shownName(first);
        // Ends only once a newly built ad shows the other of the two stored apps.
        while (shownName(design.NativeAdsDesigns(activity)).equals(shown)) {
            // build again until the later ad shows the other app
        }

        // The first ad is tapped only after later ones were built. This checks that each view
        // keeps its own app rather than the one chosen most recently.
        first.findViewById(com.jallevio.moreapp.R.id.LL_MainAddArea1).performClick();
        finishAsyncTasks();
        String packageName = stored().get(shown.equals("Quick Notes") ? 0 : 1).getPackageName();
        assertEquals("market://details?id=" + packageName, nextStarted().getDataString());
    }

    @Test
    public void exitScreenListsTheAppsAndItsYesEndsTheApp() throws Exception {
        // The static type must be set before the activity is built, just as StartActivity's back
        // key sets it.
        CommonArray.DesignType = "ExitApp";
        SelectDesignActivity exit = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        ListView list = exit.findViewById(com.jallevio.moreapp.R.id.appList);
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the second app, id "2" with the stepcounter package. getView with a null
        // convertView builds a fresh row to pass as the clicked view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        finishAsyncTasks();
        assertEquals(Integer.valueOf(1), server.clicks.get("2"));
        assertEquals("market://details?id=com.example.promo.stepcounter", nextStarted().getDataString());

        exit.findViewById(com.jallevio.moreapp.R.id.btnNo).performClick();
        assertTrue(exit.isFinishing());
        // The first screen is already finishing after No, so Yes is tried on a new instance.
        SelectDesignActivity again = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        again.findViewById(com.jallevio.moreapp.R.id.btnYes).performClick();
        assertTrue(again.isFinishing());
    }
}
