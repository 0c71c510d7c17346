/*
 * Creating the object is the whole API. The constructor starts FetchHotApps, which downloads and
 * parses the list on a background thread, and its onPostExecute then writes the list through
 * OurAppDatabaseAdapter on the main thread. Only a response that downloads and parses completely
 * reaches the table.
 */
package com.jallevio.moreapp.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Fetches, in the background, the apps the server promotes for this package and id, and stores
 * them. Offline or on a server error the stored apps stay as they were.
 */
public class SDKInitForServerData {

    public SDKInitForServerData(Context context, String packageName, String id) {
        // The application context is kept so the task holds no reference to an activity that may
        // be gone by the time it finishes.
        new FetchHotApps(context.getApplicationContext(), packageName, id).execute();
    }

    private static class FetchHotApps extends AsyncTask<Void, Void, ArrayList<AllHotAppDataBens>> {
        Context context;
        String packageName, id;

        FetchHotApps(Context context, String packageName, String id) {
            this.context = context;
            this.packageName = packageName;
            this.id = id;
        }

        @Override
        protected ArrayList<AllHotAppDataBens> doInBackground(Void... voids) {
            try {
                JSONArray array = new JSONArray(CommonArray.readUrl(CommonArray.ServerURL + "apps?package="
                        + URLEncoder.encode(packageName, "UTF-8") + "&id=" + URLEncoder.encode(id, "UTF-8")));
                ArrayList<AllHotAppDataBens> apps = new ArrayList<>();
                // Example: [{"a_id":"5","app_name":"A","package_name":"p"}] gives one app whose
                // four optional fields are empty strings.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject app = array.getJSONObject(i);
                    // a_id, app_name and package_name are required. getString throws JSONException
                    // when one of them is missing, and that drops the whole response. The other
                    // keys are read with optString and become "" when absent.
                    apps.add(new AllHotAppDataBens(app.getString(OurAppDatabaseAdapter.A_ID),
                            app.getString(OurAppDatabaseAdapter.APP_NAME),
                            app.getString(OurAppDatabaseAdapter.PACKAGE_NAME),
                            app.optString(OurAppDatabaseAdapter.SHORT_DISCRIPTION),
                            app.optString(OurAppDatabaseAdapter.LOGO),
                            app.optString(OurAppDatabaseAdapter.PRIMARY_LOGOS),
                            app.optString(OurAppDatabaseAdapter.PROMO_BANNER)));
                }
                return apps;
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // Failure is marked with null, not an empty list, so onPostExecute can tell it
                // apart from a server that promotes nothing.
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<AllHotAppDataBens> apps) {
            if (apps != null) {
                // An empty list still replaces the stored apps, so it clears them.
                new OurAppDatabaseAdapter(context).replaceAllHotApps(apps);
            }
        }
    }
}
