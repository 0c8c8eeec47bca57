/*
 * Checks the App class under Robolectric: what it hands the SDKs at start, which EventBus codes it
 * posts as the app leaves and returns, and when a return opens SplashAdActivity. Most tests go
 * through StartApp.launch and then change App's fields or the remote params directly. Time away is
 * faked by moving app.lastAdTime back rather than by sleeping. Static SDK fields and App's pending
 * splash count outlive a test, so reset puts them back after each one.
 */
package com.vr9.cv62.tvl.application;

import static com.vr9.cv62.tvl.StartApp.launch;
import static com.vr9.cv62.tvl.StartApp.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.SplashAdActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.Advice1Bean;
import com.vr9.cv62.tvl.bean.SystemBean;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import common.ads.core.AdManager;
import common.base.app.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The Application that Robolectric built from the manifest; tests write its lastAdTime and
     * initialized fields directly.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Codes of the MessageEvents this instance received, in order; it fills only in tests that
     * register it.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseActivity.MessageEvent event) {
        events.add(event.code);
    }

    /**
     * Runs after every test: the default EventBus and these static fields outlive the test
     * instance and would otherwise carry into the next test.
     */
    @After
    public void reset() {
        EventBus.getDefault().unregister(this);
        BFYConfig.otherParams.clear();
        BFYAdMethod.oaid = null;
        App.pendingSplashCount = 0;
    }

    /** Leaves the page for awayMs, returns, waits 100 ms and gives the page it then opened. */
    private Intent returnAfter(ActivityController<Activity> page, long awayMs) {
        // Stop first so App sees the app leave; lastAdTime then moves awayMs earlier, so the
        // return looks awayMs later without a real wait.
        page.pause().stop();
        app.lastAdTime -= awayMs;
        page.restart();
        // Lets tasks posted to the main looper with a delay of up to 100 ms run before the page
        // resumes and is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        page.resume();
        return shadowOf(page.get()).getNextStartedActivity();
    }

    @Test
    public void startHandsTheAppToTheSdks() {
        assertSame(app, App.getInstance());
        assertSame(app, BFYConfig.app);
        assertSame(app, LitePal.context);
        assertEquals("Tvl com.vr9.cv62.tvl 1.0 1",
                BFYConfig.appName + " " + BFYConfig.packageName + " " + BFYConfig.versionName + " " + BFYConfig.versionCode);
    }

    @Test
    public void leavingAndReturningPostEvents() throws Exception {
        EventBus.getDefault().register(this);
        ActivityController<Activity> page = launch();
        page.pause().stop();
        assertTrue(App.isInBackground(app));
        // Going to the background posts code 3, and returning posts code 2.
        assertEquals(Arrays.asList(3), events);
        page.restart();
        assertFalse(App.isInBackground(app));
        assertEquals(Arrays.asList(3, 2), events);
    }

    @Test
    public void returnOpensSplashAd() throws Exception {
        Activity ad = start(returnAfter(launch(), 1000)).get();
        assertTrue(ad instanceof SplashAdActivity);
        assertFalse(ad.isFinishing());
    }

    @Test
    public void eachSplashConditionKeepsTheAdAway() throws Exception {
        ActivityController<Activity> page = launch();
        // Each block switches one condition on, checks that a 1000 ms absence then opens nothing,
        // and switches it back; 500 ms away is already too short.
        assertNull(returnAfter(page, 500));
        app.initialized = false;
        assertNull(returnAfter(page, 1000));
        app.initialized = true;
        App.pendingSplashCount = 1;
        assertNull(returnAfter(page, 1000));
        App.pendingSplashCount = 0;
        PreferenceUtil.put("banAd", true);
        assertNull(returnAfter(page, 1000));
        // The ban is used once: after blocking this return it is stored as false.
        assertFalse(PreferenceUtil.getBoolean("banAd", true));
        BFYConfig.otherParams.put("splashAdDisabled", "true");
        assertNull(returnAfter(page, 1000));
        BFYConfig.otherParams.clear();

        page.pause().stop();
        app.lastAdTime -= 1000;
        page.restart();
        // A page that is finishing as the app returns gets no ad.
        page.get().finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(page.get()).getNextStartedActivity());

        page.pause().stop();
        app.lastAdTime -= 1000;
        // Returning to a browser page opened by a push message gets no ad either.
        Activity browser = start(new Intent(app, BrowserUrlActivity.class)).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void oaidFailureIsStoredAndConfigInitedOnMainLooper() {
        app.initOaidAndConfig();
        // The failed OAID request is stored as "error" at once, but config init waits for the main
        // looper.
        assertFalse(app.initialized);
        assertEquals("error", PrefsHelper.getString("oaid_", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.initialized);
        assertEquals("error", BFYConfig.oaid);
    }

    @Test
    public void cachedOaidInitsConfigAtOnce() {
        PrefsHelper.putString("oaid_", "abc");
        app.initOaidAndConfig();
        assertTrue(app.initialized);
        assertEquals("abc", BFYConfig.oaid);
    }

    @Test
    public void launchInitsAds() throws Exception {
        launch();
        assertSame(app, AdManager.getInstance().app);
        assertEquals("Tvl_android", BFYAdMethod.appName);
        // The launch stored "error" as the OAID, and initAds does not pass that to the ad SDK;
        // without reportUserData, Android ID requests stay off.
        assertNull(BFYAdMethod.oaid);
        assertFalse(BFYAdMethod.requestAndroidId);
    }

    @Test
    public void adsGetAUsableOaidAndTheRemoteSettings() {
        PrefsHelper.putString("oaid_", "abc");
        BFYConfig.otherParams.put("reportUserData", "true");
        BFYConfig.otherParams.put("adConfig", "{}");
        app.initAds();
        assertEquals("abc", BFYAdMethod.oaid);
        assertTrue(BFYAdMethod.requestAndroidId);
        assertEquals("{}", BFYAdMethod.adConfig);
    }

    @Test
    public void beansHoldTheirValues() {
        Advice1Bean advice = new Advice1Bean("a", null);
        advice.setContent("b");
        SystemBean system = new SystemBean("n", null, null, "s", "1", "2");
        system.setTxt2("3");
        assertEquals("b n s 1 3", advice.getContent() + " " + system.getName() + " " + system.getSkill()
                + " " + system.getTxt1() + " " + system.getTxt2());
    }
}
