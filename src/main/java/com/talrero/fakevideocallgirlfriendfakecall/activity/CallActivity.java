/*
 * Shows the contact passed in by the list screen and schedules a fake incoming call for it.
 * Common.callByTime picks the mode. In time mode, a time picker's listener sets calSet to the next
 * occurrence of the chosen clock time. In seek-bar mode, the seek bar's listener sets calSet to
 * now plus the chosen seconds. The done button hands calSet to setAlarm, which registers an
 * AlarmManager broadcast to AlarmReceiver carrying the contact's extras and then closes the task's
 * activities.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.talrero.fakevideocallgirlfriendfakecall.R;
import com.talrero.fakevideocallgirlfriendfakecall.receiver.AlarmReceiver;
import com.talrero.fakevideocallgirlfriendfakecall.utils.BackPressIntertitialAds;
import com.talrero.fakevideocallgirlfriendfakecall.utils.Common;
import com.talrero.fakevideocallgirlfriendfakecall.utils.CommonUtilities;
import com.talrero.fakevideocallgirlfriendfakecall.utils.ConnectionDetector;
import com.talrero.fakevideocallgirlfriendfakecall.utils.IntertitialAds;
import com.talrero.fakevideocallgirlfriendfakecall.utils.SmallNativeAdds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.ads.nativetemplates.TemplateView;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

/**
 * Schedules one fake incoming call for the contact passed in the intent. The time is either a
 * clock time from the picker (Common.callByTime) or a number of seconds from now on the circular
 * seek bar.
 */
public class CallActivity extends AppCompatActivity implements View.OnClickListener {
    BackPressIntertitialAds backPressIntertitialAds;
    IntertitialAds intertitialAds;
    ConnectionDetector connectionDetector;

    HoloCircleSeekBar seekbar;
    TextView txtName, txtNumber;
    Button btnPick;

    FrameLayout nativeAdContainer;
    TemplateView templetView;

    TimePickerDialog timePickerDialog;
    /**
     * Target time of the call; null until the user picks a time or moves the seek bar, and the
     * done button refuses to schedule while it is null.
     */
    Calendar calSet;
    /**
     * Assigned only in time mode; in seek-bar mode the pick button is hidden, so the dialog that
     * uses this listener is never opened.
     */
    TimePickerDialog.OnTimeSetListener onTimeSetListener;
    String Name, Number,videoPath,imagePath;
    int position,sec,imageId;
    /**
     * Sent to AlarmReceiver as the call extra; nothing in this class changes it from true.
     */
    boolean call=true;
    CircleImageView imgUser;
    ImageView imgDone;
    /**
     * Request code for the alarm's PendingIntent.
     */
    static final int RQS_1 = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        init();
        setListener();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        connectionDetector = new ConnectionDetector(CallActivity.this);
        if (connectionDetector.isConnectingToInternet()) {
            intertitialAds = new IntertitialAds(CallActivity.this);
            intertitialAds.showAds(CallActivity.this);
        }

        SmallNativeAdds.NativeBannerAdd(CallActivity.this, nativeAdContainer,templetView);

        // getData must run before setImage, because setImage reads the imagePath, Name and Number
        // fields that getData fills.
        getData();
        setImage();

        if (Common.callByTime) {
            btnPick.setVisibility(View.VISIBLE);
            seekbar.setVisibility(View.GONE);
            onTimeSetListener=new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    Calendar calNow = Calendar.getInstance();
                    calSet = (Calendar) calNow.clone();

                    calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calSet.set(Calendar.MINUTE, minute);
                    calSet.set(Calendar.SECOND, 0);
                    calSet.set(Calendar.MILLISECOND, 0);

                    // A time at or before now moves to the next day. At 22:30:40, picking 09:15 or
                    // 22:30 both give tomorrow, while 22:45 stays today.
                    if (calSet.compareTo(calNow) <= 0) {
                        calSet.add(Calendar.DATE, 1);
                    }
                }
            };

        } else {
            btnPick.setVisibility(View.GONE);
            seekbar.setVisibility(View.VISIBLE);
        }

        // Registered in both modes, though in time mode the seek bar is hidden and cannot fire it.
        seekbar.setOnSeekBarChangeListener(new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(HoloCircleSeekBar picker, int value, boolean b) {
                sec=value;
                Calendar calNow = Calendar.getInstance();
                calSet = (Calendar) calNow.clone();

                calSet.set(Calendar.HOUR_OF_DAY, calNow.getTime().getHours());
                calSet.set(Calendar.MINUTE, calNow.getTime().getMinutes());
                // The seconds may run past 59, and a lenient Calendar carries them over: at
                // 10:20:50 with a value of 30, the target is 10:21:20.
                calSet.set(Calendar.SECOND, calNow.getTime().getSeconds() + sec);
                calSet.set(Calendar.MILLISECOND, 0);
            }

            @Override
            public void onStartTrackingTouch(HoloCircleSeekBar picker) {

            }

            @Override
            public void onStopTrackingTouch(HoloCircleSeekBar picker) {
            }
        });


    }

    private void setListener() {
        btnPick.setOnClickListener(this);
        imgDone.setOnClickListener(this);
    }

    private void init() {
        txtName = findViewById(R.id.txtName);
        txtNumber = findViewById(R.id.txtNumber);
        seekbar = findViewById(R.id.seekbar);
        btnPick = findViewById(R.id.btnPick);
        imgUser = findViewById(R.id.imgUser);
        templetView = findViewById(R.id.templetView);
        imgDone = findViewById(R.id.imgDone);
        nativeAdContainer = findViewById(R.id.nativeAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each online resume replaces the back-press ad with a newly loaded one.
        if (connectionDetector.isConnectingToInternet()) {
            backPressIntertitialAds = new BackPressIntertitialAds(CallActivity.this);
            backPressIntertitialAds.loadIntertitialAd();
        }
    }

    private void getData() {
        // A missing image id defaults to 20 and a missing position to 0.
        imageId = getIntent().getIntExtra("imageid", 20);
        Name = getIntent().getStringExtra("name");
        Number = getIntent().getStringExtra("number");
        position = getIntent().getIntExtra("position",0);
        videoPath=getIntent().getStringExtra("videoPath");
        imagePath = getIntent().getStringExtra("imagePath");
    }

    private void setImage() {
        // An empty path shows the bundled user picture. Otherwise the stored file is decoded, and
        // a file that cannot be decoded gives a null bitmap, which leaves the view empty.
        if (imagePath.equals("")) {
            Bitmap bm = ((BitmapDrawable) getDrawable(R.drawable.user)).getBitmap();
            imgUser.setImageBitmap(bm);
        } else {
            imgUser.setImageBitmap(getImage(imagePath));
        }
        txtName.setText(Name);
        txtNumber.setText(Number);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPick:
                Calendar calNow = Calendar.getInstance();
                // The dialog opens at the current time in 12-hour mode; its result goes to
                // onTimeSetListener, which fills calSet.
                timePickerDialog = new TimePickerDialog(
                        this,
                        onTimeSetListener,
                        calNow.get(Calendar.HOUR_OF_DAY),
                        calNow.get(Calendar.MINUTE),
                        false
                );
                timePickerDialog.setTitle("Set Alarm Time");
                timePickerDialog.show();
                break;
            case R.id.imgDone:
                if (calSet != null) {
                    setAlarm(calSet);
                } else {
                    Toast.makeText(this, "Set Time First..!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns null when the file is missing or is not a decodable image.
     */
    public Bitmap getImage(String path) {
        return BitmapFactory.decodeFile(path);
    }


    /**
     * The extras set here reach AlarmReceiver when the alarm fires; imagePath and videoPath are
     * the stored paths from the list row.
     */
    private void setAlarm(Calendar targetCal) {
        Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
        intent.putExtra("name", Name);
        intent.putExtra("number", Number);
        intent.putExtra("call", call);
        intent.putExtra("position", position);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("imagePath", imagePath);
        // The fixed request code and matching intent give the same PendingIntent each time, so a
        // new alarm replaces the previously scheduled one; FLAG_UPDATE_CURRENT puts this call's
        // contact in its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), RQS_1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and may wake the device; the system may deliver
        // an alarm set this way somewhat later than asked.
        alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
        // finishAffinity closes this activity together with the activities below it in the task
        // that share its affinity.
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        // When an ad object exists, back shows the ad and this method does not finish; without
        // one, back finishes at once.
        if (backPressIntertitialAds != null){
            backPressIntertitialAds.showAd();
        }else {
            finish();
        }
    }
}
