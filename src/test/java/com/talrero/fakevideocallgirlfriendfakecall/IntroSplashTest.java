/*
 * Follows the first-run path: intro slides, then the splash with its seven-second delay, then the
 * skip screen and the start screen. Skipping the intro writes a first-time flag to AppPrefs, and a
 * WelcomeActivity created later reads it and jumps straight to the splash. The splash timing is
 * checked by moving the paused main looper forward in steps around 7000 ms. The last test reaches
 * into SplashActivity's inner ad class to check that a ready StartApp ad still calls the close
 * callback.
 */
package com.talrero.fakevideocallgirlfriendfakecall;

import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.idle;
import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrero.fakevideocallgirlfriendfakecall.activity.SkipActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.SplashActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.StartActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.WelcomeActivity;
import com.talrero.fakevideocallgirlfriendfakecall.utils.AppPrefs;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroSplashTest {

    @Test
    public void skipStoresTheFlagAndLaterLaunchesGoStraightToTheSplash() {
        WelcomeActivity intro = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        // The skip button's id comes from the appintro library's resources, not the app's own R.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();

        // The flag is kept as the string "True", not as a boolean.
        assertEquals("True", new AppPrefs(intro).getIsFirstTimeLoading());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // It finishes inside onCreate, where a device stops its lifecycle.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        // The prefs written above are still there inside this test, so the second instance sees
        // the flag during create().
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashWithNoAdOpensTheSkipScreenAfterSevenSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 6900 ms is just short of seven seconds, so nothing may have happened yet. The next 200
        // ms takes the total to 7100, past 7000, and the skip screen must then start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(SkipActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built directly, because the splash's intent for it has already been used up by
        // nextStarted.
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        skip.findViewById(R.id.btnNext).performClick();
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(skip.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeTheSevenSecondsStartsNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // The activity is taken through its full teardown, and then the clock runs past 7000 ms
        // (7100). The delayed launch must not fire for a splash that is gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7100));
        assertNull(nextStarted());
    }

    @Test
    public void aStartAppAdThatIsReadyButNotDisplayedStillHandsOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // IntertitialAds is an inner class, so it needs the outer splash instance through
        // splash.new.
        SplashActivity.IntertitialAds ads = splash.new IntertitialAds(splash, 0);
        // The interstitial and the native ad find nothing, so the StartApp tier loads.
        idle();
        // Swapping the field for an ad that always reports ready makes showAd take its ready
        // branch without any real StartApp ad loaded.
        ads.startAppAd = new StartAppAd(splash) {
            @Override
            public boolean isReady() {
                return true;
            }
        };
        // A one-element array lets the lambda record the call. The assertion follows showAd with
        // no idle in between, so the callback must run before showAd returns.
        boolean[] closed = {false};
        ads.showAd(splash, () -> closed[0] = true);
        assertTrue(closed[0]);
    }
}
