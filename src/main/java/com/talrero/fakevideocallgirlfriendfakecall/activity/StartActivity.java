/*
 * Home screen with start, share, rate and more buttons, plus a native banner ad in
 * nativeAdContainer. On Android M and above it checks storage and camera permissions at launch.
 * When all three are already granted, the device is online and OurAppDatabaseAdapter reports
 * records, it shows an interstitial from the utils IntertitialAds class. With those records, the
 * more button and the back key open SelectDesignActivity after storing design values in
 * CommonArray. Without them, more opens a dialog leading to MainActivity, and back simply
 * finishes.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.talrero.fakevideocallgirlfriendfakecall.R;
import com.talrero.fakevideocallgirlfriendfakecall.utils.BigNativeAdds;
import com.talrero.fakevideocallgirlfriendfakecall.utils.CommonUtilities;
import com.talrero.fakevideocallgirlfriendfakecall.utils.ConnectionDetector;
import com.talrero.fakevideocallgirlfriendfakecall.utils.IntertitialAds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.FirebaseApp;
import com.jallevio.moreapp.Dialog.NoInternetConnections;
import com.jallevio.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    TemplateView templetView;
    /**
     * Links onRequestPermissionsResult to the request made in checkPermission.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    ImageView imgStart, imgShare, imgRate, imgMore,imgFree;

    FrameLayout nativeAdContainer;
    ConnectionDetector connectionDetector;
    /**
     * Set only on the all-granted path of checkPermission, and null otherwise.
     */
    IntertitialAds intertitialAds;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // init must run before setListener and before the banner call, since both use the views it
        // looks up.
        init();
        setListener();

        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // Must be set before checkPermission, which reads it on the all-granted branch.
        connectionDetector = new ConnectionDetector(this);
        // Runtime permissions exist only from M, so older devices skip the check and the launch
        // interstitial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        }
        BigNativeAdds.NativeBannerAdd(this,nativeAdContainer,templetView,imgFree);
    }

    private void setListener() {
        imgStart.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgRate.setOnClickListener(this);
        imgMore.setOnClickListener(this);
    }

    private void init() {
        imgFree = findViewById(R.id.imgFree);
        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        templetView = findViewById(R.id.templetView);


        imgStart = findViewById(R.id.imgStart);
        imgShare = findViewById(R.id.imgShare);
        imgRate = findViewById(R.id.imgRate);
        imgMore = findViewById(R.id.imgMore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMore:
                OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(this);
                // Any non-zero result counts as records present. The CommonArray statics are
                // shared state and are set before the launch.
                if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0) {
                    Intent intent = new Intent(this, SelectDesignActivity.class);
                    CommonArray.DesignID = "10";
                    CommonArray.DesignType = "MoreApp";
                    startActivity(intent);
                } else {
                    // No records: the dialog's close button and the back key both go to
                    // MainActivity and finish this screen.
                    final NoInternetConnections dialogs = new NoInternetConnections(this);
                    dialogs.setCanceledOnTouchOutside(false);
                    dialogs.setAnimationEnable(true);
                    dialogs.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                        @Override
                        public void onClick() {
                            dialogs.dismiss();
                            Intent mainIntent = new Intent(StartActivity.this, MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                        }
                    });
                    dialogs.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Checking ACTION_UP runs the move once per back press, and returning
                            // false leaves the event unconsumed.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                dialogs.dismiss();
                                Intent mainIntent = new Intent(StartActivity.this, MainActivity.class);
                                startActivity(mainIntent);
                                finish();
                                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                            }
                            return false;
                        }
                    });
                    dialogs.show();
                }
                break;
            case R.id.imgStart:
                // Unlike the dialog path, this keeps StartActivity on the back stack.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;

            case R.id.imgShare:
                // Plain-text share of the app name and a store link built from this package name,
                // offered through a chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share App using"));

                break;
            case R.id.imgRate:
                // The store page, on the web when no app-store app is there.
                CommonArray.getApp(this, getPackageName());
                break;
            default:
                break;
        }
    }

    protected void checkPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the three results sum to 0 only
        // when every permission is granted. With camera denied, the sum is 0 + 0 - 1 = -1 and a
        // request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // If the user denied any of them before, explain first. OK then requests all three,
            // and Cancel closes the dialog without asking.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setMessage("Camera ,Read and Write External Storage permissions are required to do the task.");
                alertBuilder.setTitle("Please grant those permissions");
                alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CODE);
                    }
                });
                alertBuilder.setNeutralButton("Cancel", null);
                AlertDialog dialog = alertBuilder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CODE);
            }
        } else {
            // Reached only when all three permissions are already granted. The launch interstitial
            // still needs records present and a connection. Permissions granted later through
            // onRequestPermissionsResult don't come back to this branch.
            OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(this);
            if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0) {
                if(connectionDetector.isConnectingToInternet()) {
                    intertitialAds = new IntertitialAds(this);
                    intertitialAds.showAds(this);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE: {
                // Same sum check as checkPermission, 0 only when all three results are granted.
                // The outcome only produces a toast.
                if ((grantResults.length > 0 && grantResults[0] + grantResults[1] + grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "Permissions granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With records present, back opens SelectDesignActivity with the "ExitApp" design and
        // leaves this screen running; without them, it finishes.
        OurAppDatabaseAdapter ourAppDatabaseAdapter = new OurAppDatabaseAdapter(this);
        if (ourAppDatabaseAdapter.getRecordFoundOrNot() != 0) {
            Intent intent = new Intent(this, SelectDesignActivity.class);
            CommonArray.DesignID = "10";
            CommonArray.DesignType = "ExitApp";
            startActivity(intent);
        } else {
            finish();
        }
    }
}
