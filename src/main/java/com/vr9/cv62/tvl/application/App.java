/*
 * Application subclass that keeps a process-wide instance, installs MultiDex, configures BFYConfig
 * and LitePal, and shows a splash ad when the user comes back to the app. onCreate stores the
 * instance, runs initBfyConfig, registers the lifecycle callbacks, then initializes LitePal. The
 * callbacks share activeActivityCount, inBackground and lastAdTime. Stopping the last activity
 * marks the app as backgrounded and stamps the time. The next start runs a chain of guards before
 * launching SplashAdActivity. onCreate does not call initOaidAndConfig, and the splash path stays
 * off until that method sets initialized.
 */
package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.SplashAdActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import common.ads.core.AdManager;
import common.base.app.util.AppInfo;
import common.base.app.util.PrefsHelper;
import common.module.app.main.tools.CommonUtil;
import common.module.app.main.tools.OaidHelper;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Assigned in onCreate, so it is null for code that runs before the Application is created.
     */
    public static App instance;

    public static String getOaid(App app) {
        return app.oaid;
    }

    public static int getActiveActivityCount(App app) {
        return app.activeActivityCount;
    }

    /**
     * Post-increment: returns the count before the increment. The lifecycle callback ignores the
     * return and rereads the field.
     */
    public static int incrementActivityCount(App app) {
        return app.activeActivityCount++;
    }

    /**
     * Also returns the value before the decrement.
     */
    public static int decrementActivityCount(App app) {
        return app.activeActivityCount--;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Returns the same field as getInstance; the synchronization covers only this read, not the
     * assignment in onCreate.
     */
    public static synchronized App getSharedInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files here, before onCreate, so classes in them can be loaded
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initBfyConfig, which passes App.getInstance() into BFYConfig.init.
        instance = this;
        BFYConfig.setApp(this);
        // 初始化BFYConfig
        initBfyConfig();
        // 注册生命周期回调
        registerLifecycleCallbacks();
        LitePal.initialize(this);
    }

    public static String setOaid(App app, String oaid) {
        app.oaid = oaid;
        return oaid;
    }

    public static boolean isInBackground(App app) {
        return app.inBackground;
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The counter is raised before the check, so a count of 1 means this is the first
                // started activity after all of them were stopped.
                App.incrementActivityCount(App.this);
                // inBackground starts false, so the first launch (count 1, not backgrounded) skips
                // this block. Only a return after onActivityStopped set it true enters.
                if (App.getActiveActivityCount(App.this) == 1 && App.isInBackground(App.this)) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    App.setInBackground(App.this, false);
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEventBus(2, null);
                    }
                    // Foreground state is already updated above, so each early return below only
                    // skips the splash ad; initialized stays false until initOaidAndConfig
                    // finishes.
                    if (!initialized) return;

                    // 距上次记录时间不足700ms时不触发开屏
                    if (App.isRecentlyTriggered(App.this, 700)) return;

                    // Any non-zero static pendingSplashCount blocks the launch.
                    if (pendingSplashCount != 0) {
                        return;
                    }

                    // banAd is a one-shot suppression: it is cleared here, so only this return to
                    // the foreground is skipped.
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        PreferenceUtil.put("banAd", false);
                        return;
                    }
                    // 排除 SplashAdActivity 到 SplashActivity 的后台运行时候不启动广告页面！
                    if (activity instanceof SplashActivity || activity instanceof BrowserUrlActivity || activity instanceof SplashAdActivity)
                        return;
                    if (CommonUtil.isSplashAdDisabled()) return;

                    if (activity instanceof BFYBaseActivity) { // 只在特定页面触发
                        // new Handler() binds to the main looper because lifecycle callbacks run
                        // on the main thread; SplashAdActivity is started 100 ms later on top of
                        // the activity that just started.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have been finished during the delay; in that
                                // case no splash is started.
                                if (!activity.isFinishing()) {
                                    Intent intent = new Intent(activity, SplashAdActivity.class);
                                    activity.startActivity(intent);
                                }
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                App.decrementActivityCount(App.this);
                // The !inBackground check stops a further stop at count 0 or below from posting
                // the event again and restamping lastAdTime.
                if (App.getActiveActivityCount(App.this) <= 0 && !App.isInBackground(App.this)) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEventBus(3, null);
                    }
                    App.setInBackground(App.this, true);
                    // Stamps the moment the app went to the background; the 700 ms check on the
                    // next start measures from this value.
                    App.setLastAdTime(App.this, System.currentTimeMillis());
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * 初始化BFYConfig配置
     */
    public final void initBfyConfig() {
        // Initial library setup with no OAID argument; initOaidAndConfig later calls the overload
        // that also takes the OAID.
        BFYConfig.init(
                AppInfo.getAppName(),
                AppInfo.getPackageName(),
                "1681592024471523330",
                "b6465916d9b940c78efdb6c1eb885a30",
                AppInfo.getVersionName(),
                String.valueOf(AppInfo.getVersionCode()),
                "xiaomi",
                App.getInstance());
    }


    public String label = "";
    /**
     * Empty until setOaid runs; holds "error" after a failed lookup.
     */
    public String oaid = "";
    public static boolean hasNewUpdate = false;
    /**
     * Number of started but not yet stopped activities, shared by both lifecycle callbacks.
     */
    public int activeActivityCount = 0;

    public static boolean setInBackground(App app, boolean inBackground) {
        app.inBackground = inBackground;
        return inBackground;
    }

    public boolean inBackground = false;

    public void initOaidAndConfig() {
        // An empty cached value means no lookup has finished before. A stored OAID or "error"
        // skips the request and configures the library at once.
        if (PrefsHelper.getString("oaid_", "").equals("")) {
            new OaidHelper(new OaidHelper.Callback() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    // Cached before init so later launches take the else branch.
                    PrefsHelper.putString("oaid_", oaid);
                    App.setOaid(App.this, oaid);
                    // 在主线程中初始化BFYConfig
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // The callback may arrive off the main thread, so init and setting
                        // initialized are posted to the main looper.
                        BFYConfig.init(
                                AppInfo.getAppName(),
                                AppInfo.getPackageName(),
                                "1681592024471523330",
                                "b6465916d9b940c78efdb6c1eb885a30",
                                AppInfo.getVersionName(),
                                String.valueOf(AppInfo.getVersionCode()),
                                "xiaomi",
                                App.getOaid(App.this),
                                App.getInstance());
                        initialized = true;
                    });
                }

                @Override
                public void onFailure(@NonNull String oaid) {
                    // Failure caches "error", which is non-empty. Later launches therefore do not
                    // retry the request, and initAds skips setOAID.
                    App.setOaid(App.this, "error");
                    PrefsHelper.putString("oaid_", App.getOaid(App.this));
                    // 在主线程中初始化BFYConfig
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(
                                AppInfo.getAppName(),
                                AppInfo.getPackageName(),
                                "1681592024471523330",
                                "b6465916d9b940c78efdb6c1eb885a30",
                                AppInfo.getVersionName(),
                                String.valueOf(AppInfo.getVersionCode()),
                                "xiaomi",
                                App.getOaid(App.this),
                                App.getInstance());
                        initialized = true;
                    });
                }
            }).request(this);
        } else {
            // 直接初始化BFYConfig
            BFYConfig.init(
                    AppInfo.getAppName(),
                    AppInfo.getPackageName(),
                    "1681592024471523330",
                    "b6465916d9b940c78efdb6c1eb885a30",
                    AppInfo.getVersionName(),
                    String.valueOf(AppInfo.getVersionCode()),
                    "xiaomi",
                    PrefsHelper.getString("oaid_", ""),
                    App.getInstance());
            initialized = true;
        }
    }

    /**
     * Gates the splash ad in onActivityStarted; only initOaidAndConfig sets it.
     */
    public boolean initialized = false;
    public boolean adReady = false;

    public boolean debugMode = false;
    public long lastAdTime = 0;
    public long firstStartTime = 0;
    public long lastStopTime = 0;
    public static int pendingSplashCount = 0;

    /**
     * Starts AdManager, then the ad SDK. The cached OAID is forwarded only when it is a real
     * value, neither empty nor "error".
     */
    public void initAds() {
        AdManager.getInstance().init(instance);

        String oaid = PrefsHelper.getString("oaid_", "");
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error"))
            BFYAdMethod.setOAID(oaid);
        // Android ID requests are enabled only when the remote param reportUserData is exactly the
        // string "true".
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));
        BFYAdMethod.initAd(
                instance,
                AppInfo.getAppName() + "_android",
                true,
                CommonUtil.getAdConfig(),
                true
        );
    }


    /**
     * 检查是否在冷却时间内
     *
     * @param cooldown 冷却时间（毫秒）
     * @return 如果在冷却时间内返回true，否则返回false
     */
    public final boolean isWithinCooldown(int cooldown) {
        long currentTime = System.currentTimeMillis();
        // Example: a stop at t=10000 stamps lastAdTime 10000. A start at 10500 gives 500 < 700,
        // returns true and leaves lastAdTime unchanged. A start at 11000 gives 1000, records 11000
        // and returns false.
        if (currentTime - lastAdTime < cooldown) {
            return true;
        }
        // The time is recorded only once the window has passed, so repeated calls inside the
        // window do not extend it.
        lastAdTime = currentTime;
        return false;
    }

    /**
     * Static accessor for the lifecycle callback; it also overwrites lastAdTime whenever it
     * returns false.
     */
    public static boolean isRecentlyTriggered(App app, int max) {
        return app.isWithinCooldown(max);
    }

    public static long setLastAdTime(App app, long lastAdTime) {
        app.lastAdTime = lastAdTime;
        return lastAdTime;
    }

}
