package common.base.app.util;

import com.blankj.utilcode.util.AppUtils;

/** Replacement for the maker's common module: the app's package info, read by blankj AppUtils. */
public class AppInfo {

    public static String getAppName() {
        return AppUtils.getAppName();
    }

    public static String getPackageName() {
        return AppUtils.getAppPackageName();
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }
}
