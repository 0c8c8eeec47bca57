/*
 * Drives the settings screen, OldSettingFragment, inside the page the launcher hands on to, by
 * clicking its rows and reading its views. Each click lets the main looper run before the helper
 * looks for a started activity, so a test sees the page a row opens, or null. Rows drop a click
 * that comes less than 500 ms after the last accepted one, so tests that click twice wait in
 * between. Statics the screen reads are reset after each test.
 */
package com.vr9.cv62.tvl.copy.setting;

import static com.vr9.cv62.tvl.StartApp.launch;
import static com.vr9.cv62.tvl.StartApp.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.BarUtils;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OldSettingFragmentTest {

    private ActivityController<Activity> page;

    @Before
    public void open() throws Exception {
        // Every test starts from the real launch path, so the fragment is already created and
        // resumed.
        page = launch();
    }

    @After
    public void reset() {
        App.hasNewUpdate = false;
        BFYMethod.latestVersionCode = 0;
        BFYConfig.otherParams.clear();
    }

    private View view(int id) {
        return page.get().findViewById(id);
    }

    /** Clicks a view, lets the main looper run, and returns the intent of the page it opened, or null. */
    private Intent click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is also null when the click was dropped as too fast or the row opens no page.
        return shadowOf(page.get()).getNextStartedActivity();
    }

    @Test
    public void openingShowsTheAbout() throws Exception {
        assertEquals("Tvl", ((TextView) view(R.id.tv_about_title_en)).getText().toString());
        TextView version = (TextView) view(R.id.tv_about_version);
        // Built from version name 1.0 and relyVersion 1.0.0; the line stays hidden until the about
        // row is tapped quickly.
        assertEquals("Version 1.0 / 1.0.0\n-d3.3.4", version.getText().toString());
        assertEquals(View.INVISIBLE, version.getVisibility());
        assertEquals(BarUtils.getStatusBarHeight(), view(R.id.iv_screen).getLayoutParams().height);
        assertEquals(View.INVISIBLE, view(R.id.iv_new_update).getVisibility());
        App.hasNewUpdate = true;
        // The page is opened again after the flag is set, and only then is the badge checked.
        page = launch();
        assertEquals(View.VISIBLE, view(R.id.iv_new_update).getVisibility());
    }

    @Test
    public void sixQuickTapsShowTheVersion() {
        OldSettingFragment fragment = (OldSettingFragment) ((FragmentActivity) page.get())
                .getSupportFragmentManager().findFragmentById(R.id.fragment_setting);
        for (int i = 0; i < 5; i++) view(R.id.cl_about).performClick();
        // The sixth click now comes over 400 ms after the fifth, which breaks the run, so the
        // version stays hidden; five more quick taps then make a new run of six and show it.
        fragment.lastClickTime -= 400;
        view(R.id.cl_about).performClick();
        assertEquals(View.INVISIBLE, view(R.id.tv_about_version).getVisibility());
        for (int i = 0; i < 5; i++) view(R.id.cl_about).performClick();
        assertEquals(View.VISIBLE, view(R.id.tv_about_version).getVisibility());
    }

    @Test
    public void privacyDotShowsUntilTheRemoteValueIsStored() {
        assertEquals(View.GONE, view(R.id.viewTag).getVisibility());
        BFYConfig.otherParams.put("PrivacyPolicy", "v2");
        // Pausing and resuming makes the screen compare the new remote value v2 with the stored
        // one.
        page.pause().resume();
        assertEquals(View.VISIBLE, view(R.id.viewTag).getVisibility());
        Intent privacy = click(R.id.rl_test_google);
        assertEquals("v2", PreferenceUtil.getString("PrivacyPolicy", ""));
        assertEquals("http://localhost/UrlTypePrivacy", privacy.getDataString());
        page.pause().resume();
        assertEquals(View.GONE, view(R.id.viewTag).getVisibility());
    }

    @Test
    public void userAgreementRowOpensTheAgreement() {
        assertEquals("http://localhost/UrlTypeUserAgreement", click(R.id.rl_setting_invited).getDataString());
    }

    @Test
    public void serviceAndNoticeRowsOpenTheirPages() throws Exception {
        Activity service = start(click(R.id.rl_setting_score)).get();
        assertTrue(service instanceof ContactUsActivity);
        // The 500 ms click gap is measured in wall-clock time, which looper idling does not
        // advance, so a real wait is needed.
        Thread.sleep(500);
        Activity notice = start(click(R.id.rl_about_notice)).get();
        assertTrue(notice instanceof PrecautionsActivity);
    }

    @Test
    public void updateRowToastsTheLatestOrUpdates() throws Exception {
        assertNull(click(R.id.rl_about_update));
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Already the latest version", ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
        // An update is offered only when the newest code is above the app's version code 1: 0 gave
        // the toast, and 2 opens the apk link.
        BFYMethod.latestVersionCode = 2;
        Thread.sleep(500);
        assertEquals("http://localhost/com.vr9.cv62.tvl-2.apk", click(R.id.rl_about_update).getDataString());
    }

    @Test
    public void aClickTooSoonAfterTheLastIsDropped() {
        assertNull(click(R.id.view_pinned));
        assertNull(click(R.id.rl_about_notice));
        assertNull(click(R.id.rl_setting_score));
    }
}
