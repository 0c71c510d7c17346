/*
 * Static state and helpers shared by the more-apps screens and background tasks.
 * SelectDesignActivity and SDKInitForServerData read the server address and design settings from
 * here. readUrl performs every HTTP GET, getApp opens a store page, and UpdateViews sends click
 * reports off the main thread.
 */
package com.jallevio.moreapp.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Settings shared by the more-apps library. The promotion server answers
 * GET {ServerURL}apps?package=..&id=.. with its app list (JSON), serves images under
 * {ServerURL}images/ and counts GET {ServerURL}click?a_id=..&package=.. reports.
 */
public class CommonArray {
    /**
     * Base address of the promotion server. Whoever changes it changes ImageURl with it.
     */
    public static String ServerURL = "http://localhost:8080/";
    /**
     * Computed once when the class loads, so assigning ServerURL afterwards leaves this on the old
     * address unless it is reassigned too.
     */
    public static String ImageURl = ServerURL + "images/";
    public static String DesignID = "";
    /**
     * "MoreApp" lists the apps; "ExitApp" lists them under an exit question.
     */
    public static String DesignType = "";

    /**
     * Opens the app's store page, on the web when no app-store app is there.
     */
    public static void getApp(Context context, String packageName) {
        try {
            // The market scheme is handled by an installed store app. When none can handle it,
            // startActivity throws ActivityNotFoundException and the web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Body of a GET to the given address; an error status throws.
     */
    public static String readUrl(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Allows ten seconds for connecting and ten for reading, so an unresponsive server fails
        // instead of blocking the background thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Try-with-resources closes the stream before disconnect runs in the finally block.
        try (InputStream in = connection.getInputStream()) {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reports one click on a promoted app to the server.
     */
    public static class UpdateViews extends AsyncTask<Void, Void, Void> {
        String aId, packageName;
        Context context;

        public UpdateViews(String aId, String packageName, Context context) {
            this.aId = aId;
            this.packageName = packageName;
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Both values are URL-encoded, so an id or package name containing spaces or &
                // cannot break the query. The response body is ignored.
                readUrl(ServerURL + "click?a_id=" + URLEncoder.encode(aId, "UTF-8")
                        + "&package=" + URLEncoder.encode(packageName, "UTF-8"));
            } catch (IOException e) {
                // A failed report is only printed; the caller is never told about it.
                e.printStackTrace();
            }
            return null;
        }
    }
}
