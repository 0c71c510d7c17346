/*
 * Plain immutable record of one promoted app. Fields are set once in the constructor and only read
 * back, so OurAppDatabaseAdapter can rebuild it from a table row and SDKInitForServerData can
 * build it from a JSON object, both in the same field order.
 */
package com.jallevio.moreapp.Beans;

/**
 * One promoted app as the server sends it and the local table keeps it. Image fields are file
 * names under CommonArray.ImageURl.
 */
public class AllHotAppDataBens {
    /**
     * Optional fields hold an empty string when the server leaves them out, because
     * SDKInitForServerData reads them with optString.
     */
    private String aId, appName, packageName, shortDiscription, logo, primaryLogos, promoBanner;

    public AllHotAppDataBens(String aId, String appName, String packageName, String shortDiscription,
                             String logo, String primaryLogos, String promoBanner) {
        this.aId = aId;
        this.appName = appName;
        this.packageName = packageName;
        this.shortDiscription = shortDiscription;
        this.logo = logo;
        this.primaryLogos = primaryLogos;
        this.promoBanner = promoBanner;
    }

    public String getAId() {
        return aId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShortDiscription() {
        return shortDiscription;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrimaryLogos() {
        return primaryLogos;
    }

    public String getPromoBanner() {
        return promoBanner;
    }
}
