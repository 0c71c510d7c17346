/*
 * Lists every stored contact and opens CallActivity for the one tapped. setData reads all rows
 * from DatabaseHandler once, in onCreate, into callArrayList. It then either attaches a
 * CallDetailAdapter over that list or shows the no-data text. The click listener indexes the same
 * list, so row positions and list entries match.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrero.fakevideocallgirlfriendfakecall.R;
import com.talrero.fakevideocallgirlfriendfakecall.adapter.CallDetailAdapter;
import com.talrero.fakevideocallgirlfriendfakecall.handler.DatabaseHandler;
import com.talrero.fakevideocallgirlfriendfakecall.model.ContactDetails;
import com.talrero.fakevideocallgirlfriendfakecall.utils.BackPressIntertitialAds;
import com.talrero.fakevideocallgirlfriendfakecall.utils.CommonUtilities;
import com.talrero.fakevideocallgirlfriendfakecall.utils.ConnectionDetector;
import com.talrero.fakevideocallgirlfriendfakecall.utils.IntertitialAds;
import com.talrero.fakevideocallgirlfriendfakecall.utils.SmallNativeAdds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class CallListActivity extends AppCompatActivity {
    BackPressIntertitialAds backPressIntertitialAds;
    IntertitialAds intertitialAds;
    ConnectionDetector connectionDetector;

    ListView callList;
    TextView txtNoData;

    FrameLayout nativeAdContainer;
    TemplateView templetView;

    private DatabaseHandler databaseHandler;
    /**
     * Filled only by setData. The adapter and the click listener both read this list, so its order
     * is the order on screen.
     */
    private ArrayList<ContactDetails> callArrayList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_list);
        init();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        connectionDetector = new ConnectionDetector(CallListActivity.this);
        if (connectionDetector.isConnectingToInternet()) {
            intertitialAds = new IntertitialAds(CallListActivity.this);
            intertitialAds.showAds(CallListActivity.this);
        }

        SmallNativeAdds.NativeBannerAdd(CallListActivity.this, nativeAdContainer,templetView);


        // The handler must exist before setData reads from it.
        databaseHandler=new DatabaseHandler(this);
        setData();
        setListener();
    }

    private void init() {
        callList=findViewById(R.id.callList);
        txtNoData=findViewById(R.id.txtNoData);
        nativeAdContainer=findViewById(R.id.nativeAdContainer);
        templetView=findViewById(R.id.templetView);
    }

    private void setListener() {
        callList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(CallListActivity.this,CallActivity.class);
                intent.putExtra("name",callArrayList.get(i).getName());
                intent.putExtra("number",callArrayList.get(i).getNumber());
                intent.putExtra("imagePath", callArrayList.get(i).getImgPath());
                intent.putExtra("videoPath", callArrayList.get(i).getVideoPath());
                // The position extra is the row index in this list, not a database key.
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
    }

    private void setData() {
        // Rows are read only in onCreate, so contacts added later appear only in a newly created
        // instance of this screen.
        for (ContactDetails details:databaseHandler.loadAll()){
            callArrayList.add(details);
        }

        // An empty table hides the list and shows txtNoData; no adapter is set in that case.
        if (callArrayList.size()>0){
            txtNoData.setVisibility(View.GONE);
            callList.setVisibility(View.VISIBLE);
            callList.setAdapter(new CallDetailAdapter(CallListActivity.this,callArrayList));
        }else {
            txtNoData.setVisibility(View.VISIBLE);
            callList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each online resume replaces the back-press ad with a newly loaded one; offline, any
        // earlier one is kept.
        if (connectionDetector.isConnectingToInternet()) {
            backPressIntertitialAds = new BackPressIntertitialAds(CallListActivity.this);
            backPressIntertitialAds.loadIntertitialAd();
        }
    }

    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public Bitmap getImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    @Override
    public void onBackPressed() {
        // When an ad object exists, back shows the ad and this method does not finish; without
        // one, it finishes at once.
        if (backPressIntertitialAds != null){
            backPressIntertitialAds.showAd();
        }else {
            finish();
        }
    }
}
