package common.module.app.main.tools;

import android.content.Context;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;

/** Replacement for the maker's common module: ad switches from the remote params, package info. */
public class CommonUtil {

    public static boolean isSplashAdDisabled() {
        return BFYConfig.getOtherParamsForKey("splashAdDisabled", "").equals("true");
    }

    public static String getAdConfig() {
        return BFYConfig.getOtherParamsForKey("adConfig", "");
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName(context.getPackageName());
    }
}
