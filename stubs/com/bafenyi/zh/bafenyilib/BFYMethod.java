package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;

/**
 * Stand-in for the maker's SDK entry points. Its server (policy pages, updates) can't be had
 * here: pages open as links on this machine, and the update server knows of no version newer
 * than latestVersionCode.
 */
public class BFYMethod {

    public interface UpdateTypeCallback {
        void onResult(ShowUpdateType showUpdateType);
    }

    /** Newest version code the stand-in update server knows of; 0 means none. */
    public static int latestVersionCode = 0;

    public static void openUrl(Activity activity, UrlType urlType) {
        open(activity, urlType.name());
    }

    public static String getRelyVersion(String relyVersion) {
        return relyVersion;
    }

    public static void getUpdateType(boolean showDialog, boolean byUser, UpdateTypeCallback callback) {
        boolean newer = latestVersionCode > Integer.parseInt(BFYConfig.versionCode);
        callback.onResult(newer ? ShowUpdateType.ShowUpdateTypeUpdate : ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Context context) {
        open(context, BFYConfig.packageName + "-" + latestVersionCode + ".apk");
    }

    private static void open(Context context, String page) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/" + page)));
    }
}
