package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's SDK configuration: keeps what the app hands it. The maker's server,
 * which sends the remote params, can't be had here, so otherParams holds only what is put in it.
 */
public class BFYConfig {

    public static Application app;
    public static String appName, packageName, versionName, versionCode;
    public static String oaid = "";
    public static final Map<String, String> otherParams = new HashMap<>();

    public static void setApp(Application application) {
        app = application;
    }

    public static void init(String appName, String packageName, String appId, String secret,
                            String versionName, String versionCode, String channel, Application app) {
        init(appName, packageName, appId, secret, versionName, versionCode, channel, "", app);
    }

    public static void init(String appName, String packageName, String appId, String secret,
                            String versionName, String versionCode, String channel, String oaid,
                            Application app) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.oaid = oaid;
        BFYConfig.app = app;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        String value = otherParams.get(key);
        return value == null ? defaultValue : value;
    }
}
