/*
 * Home screen whose three buttons are all dispatched through one onClick. The add-contact button
 * opens AddContactActivity. Both call buttons open CallListActivity, each after setting the shared
 * static flag to its own value.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.talrero.fakevideocallgirlfriendfakecall.R;
import com.talrero.fakevideocallgirlfriendfakecall.utils.Common;

/**
 * Hub: add a contact, or pick a contact to call at a clock time (Common.callByTime true) or in a
 * number of seconds (Common.callByTime false).
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnAddContact, btnCallByTime, btnCallBySeconds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        // Listeners are attached after init, which has to run first to fill the button fields.
        setListener();
    }

    private void init() {
        btnAddContact = findViewById(R.id.btnAddContact);
        btnCallByTime = findViewById(R.id.btnCallByTime);
        btnCallBySeconds = findViewById(R.id.btnCallBySeconds);
    }

    private void setListener() {
        btnAddContact.setOnClickListener(this);
        btnCallByTime.setOnClickListener(this);
        btnCallBySeconds.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddContact:
                startActivity(new Intent(this, AddContactActivity.class));
                break;
            case R.id.btnCallByTime:
                // The flag is static and set just before the start, because both call buttons open
                // the same screen and only this value tells them apart. It stays set until the
                // other button overwrites it.
                Common.callByTime = true;
                startActivity(new Intent(this, CallListActivity.class));
                break;
            case R.id.btnCallBySeconds:
                Common.callByTime = false;
                startActivity(new Intent(this, CallListActivity.class));
                break;
        }
    }
}
