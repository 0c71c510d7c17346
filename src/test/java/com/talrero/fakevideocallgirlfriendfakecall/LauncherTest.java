/*
 * Finds the launcher activity through the package manager instead of naming it, so a change to the
 * manifest's launcher entry changes what this test opens. It lays out the window at a fixed 480 by
 * 800 pixels, prints the visible texts and renders a PNG. The assertions expect the intro screen
 * and one of its slide texts.
 */
package com.talrero.fakevideocallgirlfriendfakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start (the README's start command): launches the activity the manifest names
 * as MAIN/LAUNCHER, runs the main looper, prints the screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launcherShowsTheIntroSlides() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the class named by the manifest is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent a home-screen launch would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Drains posted work, such as slide setup or ad callbacks, before the view tree is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // EXACTLY forces the decor to 480 by 800 whatever its content asks for. layout must follow
        // measure, or the views have no size to draw.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts);

        // The bitmap matches the laid-out size. The NATIVE graphics mode on the class makes draw
        // write real pixels instead of doing nothing.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals("WelcomeActivity", activity.getClass().getSimpleName());
        // The whole list is the failure message, so a failed run shows what was actually on
        // screen.
        assertTrue(texts.toString(), texts.contains("Add a contact with a photo and a video"));
    }

    /**
     * Walks the tree depth first in child order. It drops a view's whole subtree when isShown is
     * false, because then none of its children are shown either, and it skips empty texts.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
