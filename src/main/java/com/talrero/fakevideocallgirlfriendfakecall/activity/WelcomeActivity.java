/*
 * Shows a two-slide intro on first launch and hands off to SplashActivity. Skipping or finishing
 * the intro stores a flag, and once it is set, later launches go straight to the splash.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.talrero.fakevideocallgirlfriendfakecall.R;
import com.talrero.fakevideocallgirlfriendfakecall.utils.AppPrefs;
import com.talrero.fakevideocallgirlfriendfakecall.utils.SampleSlide;
import com.github.paolorotolo.appintro.AppIntro;

public class WelcomeActivity extends AppIntro {
    private AppPrefs appPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appPrefs = new AppPrefs(this);

        // Only an empty stored value shows the slides. Any other value, such as the "True" stored
        // on skip or done, goes straight on.
        if (appPrefs.getIsFirstTimeLoading().equals("")) {
            addSlide(SampleSlide.newInstance(R.layout.wc_layout1));
            addSlide(SampleSlide.newInstance(R.layout.wc_layout2));

            setProgressIndicator();

            setColorDoneText(getResources().getColor(R.color.colorPrimary));
            setColorSkipButton(getResources().getColor(R.color.colorPrimary));
        } else {
            // Finishing keeps back from returning to an empty intro screen.
            startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
            finish();
        }
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Stored before leaving so the next launch skips the slides; onDonePressed does the same.
        appPrefs.setIsFirstTimeLoading("True");

        startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        appPrefs.setIsFirstTimeLoading("True");

        startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
        finish();
    }
}
