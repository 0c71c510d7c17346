/*
 * Builds the more-apps screen from the rows OurAppDatabaseAdapter stored last. The list is read
 * once in onCreate, so apps fetched later only show the next time the screen opens. Each row shows
 * the app name and a logo loaded from CommonArray.ImageURl plus the logo file name. A tap starts
 * the click report in the background and opens the store page straight away, without waiting for
 * the report.
 */
package com.jallevio.moreapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Lists every stored promoted app; a tap reports the click and opens its store page. As
 * "ExitApp" (CommonArray.DesignType) it also asks whether to exit: yes ends the app, no returns.
 */
public class SelectDesignActivity extends AppCompatActivity {
    /**
     * Kept as a field so the click listener can map a tapped position back to the same list the
     * adapter shows.
     */
    ArrayList<AllHotAppDataBens> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_design);

        apps = new OurAppDatabaseAdapter(this).getAllDataWithHotApps();
        ListView appList = findViewById(R.id.appList);
        appList.setAdapter(new ArrayAdapter<AllHotAppDataBens>(this, R.layout.more_app_row, apps) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Reuses the recycled row when the list passes one in, and inflates a new row only
                // when it does not.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.more_app_row, parent, false);
                }
                ((TextView) view.findViewById(R.id.appName)).setText(getItem(position).getAppName());
                // The same drawable is shown while the logo loads and again if the load fails, so
                // a row never stays blank.
                Glide.with(SelectDesignActivity.this).asBitmap().load(CommonArray.ImageURl + getItem(position).getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                        .into((ImageView) view.findViewById(R.id.appLogo));
                return view;
            }
        });
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                new CommonArray.UpdateViews(apps.get(i).getAId(), apps.get(i).getPackageName(), SelectDesignActivity.this).execute();
                CommonArray.getApp(SelectDesignActivity.this, apps.get(i).getPackageName());
            }
        });

        // Any other design type leaves the exit area as the layout declares it, and neither exit
        // button gets a listener.
        if (CommonArray.DesignType.equals("ExitApp")) {
            findViewById(R.id.exitArea).setVisibility(View.VISIBLE);
            findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes finishes this activity and every activity below it in the task with the
                    // same affinity, so the whole app closes.
                    finishAffinity();
                }
            });
            findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No finishes only this screen, which returns the user to the screen that
                    // opened it.
                    finish();
                }
            });
        }
    }
}
