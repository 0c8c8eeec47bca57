package com.bfy.adlibrary;

import android.content.Context;

/** Stand-in for the ad SDK: it shows no ads and only keeps what the app hands it. */
public class BFYAdMethod {

    public static String oaid;
    public static boolean requestAndroidId;
    public static Context context;
    public static String appName;
    public static String adConfig;

    public static void setOAID(String value) {
        oaid = value;
    }

    public static void setIsRequestAndroidId(boolean value) {
        requestAndroidId = value;
    }

    public static void initAd(Context context, String appName, boolean debug, String adConfig, boolean personal) {
        BFYAdMethod.context = context;
        BFYAdMethod.appName = appName;
        BFYAdMethod.adConfig = adConfig;
    }
}
