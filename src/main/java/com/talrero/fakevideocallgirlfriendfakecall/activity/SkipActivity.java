/*
 * A single button moves on to StartActivity and removes this screen from the back stack.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talrero.fakevideocallgirlfriendfakecall.R;

/**
 * Screen between the splash and the home screen: its one button opens StartActivity.
 */
public class SkipActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SkipActivity.this, StartActivity.class));
                // Finishing here means that pressing back from StartActivity does not return to
                // this screen.
                finish();
            }
        });
    }
}
