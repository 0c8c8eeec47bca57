package common.base.app.util;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

/** Replacement for the maker's common module: preferences, kept where PreferenceUtil keeps them. */
public class PrefsHelper {

    public static String getString(String key, String defaultValue) {
        return PreferenceUtil.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        PreferenceUtil.put(key, value);
    }
}
