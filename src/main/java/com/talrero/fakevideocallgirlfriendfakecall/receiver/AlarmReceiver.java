/*
 * Turns the alarm broadcast into the incoming call screen, copying the alarm's extras across
 * unchanged.
 */
package com.talrero.fakevideocallgirlfriendfakecall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrero.fakevideocallgirlfriendfakecall.activity.IncomingCallActivity;

/**
 * Fired by the alarm CallActivity sets: opens the incoming call screen with every extra the alarm
 * carries (name, number, call, position, videoPath, imagePath).
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent callIntent = new Intent(context, IncomingCallActivity.class);
        callIntent.putExtras(intent);
        // A receiver has no activity task of its own, so starting an activity from its context
        // needs FLAG_ACTIVITY_NEW_TASK.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(callIntent);
    }
}
