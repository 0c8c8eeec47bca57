/*
 * Settings fragment that shows the app name, an update badge and a hidden version string, and
 * routes row taps to the agreement, privacy policy, contact, update check and precautions screens.
 * finishCreateView fills the views and wires a tap counter on the about area that reveals the
 * version text. onResume shows viewTag while the stored privacy-policy value differs from the
 * remote one. The badge reads the static App.hasNewUpdate once, at view creation.
 */
package com.vr9.cv62.tvl.copy.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import common.base.app.util.AppInfo;
import common.module.app.main.BuildInfo;
import common.module.app.main.tools.CommonUtil;

@SuppressLint("NonConstantResourceId")
public class OldSettingFragment extends BaseFragment {


    @BindView(R.id.cl_about)
    public ConstraintLayout cl_about;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;

    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;

    @BindView(R.id.viewTag)
    public View viewTag;




    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_old;
    }


    /**
     * INVISIBLE rather than GONE keeps the badge's layout space.
     */
    public final void updateNewUpdateVisibility() {
        if (App.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Length of the current run of taps that are each under 400 ms apart; a slower tap or a
     * successful reveal resets it to 0.
     */
    public int clickCount = 0;
    /**
     * Starts at 0, so the first tap is measured against the epoch and resets the count.
     */
    public long lastClickTime;

    public static boolean isSecretTap(OldSettingFragment fragment) {
        return fragment.countTap();
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        updateNewUpdateVisibility();
        tv_about_title_en.setText(AppInfo.getAppName());
        // Built here but hidden until the tap sequence succeeds; it combines the app version, the
        // library's rely version and a fixed suffix.
        tv_about_version.setText("Version " + CommonUtil.getVersionName(requireContext()) + " / " + BFYMethod.getRelyVersion(BuildInfo.relyVersion) + "\n-d3.3.4");
        tv_about_version.setVisibility(View.INVISIBLE);
        cl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSecretTap(OldSettingFragment.this)) {
                    tv_about_version.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 400ms内连续点击5次返回true
    public final boolean countTap() {
        long now = System.currentTimeMillis();
        // Math.abs also accepts a clock that moved backwards. Trace: the first tap of a burst sets
        // the count to 0 and taps 2 to 6 raise it to 5. The sixth quick tap therefore returns true
        // and restarts the count.
        if (Math.abs(now - lastClickTime) < 400) {
            clickCount++;
        } else {
            clickCount = 0;
        }
        lastClickTime = now;

        if (clickCount >= 5) {
            clickCount = 0;
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hidden once the privacy-policy value saved on click matches the current remote value; a
        // new remote value makes the tag reappear.
        viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")
                .equals(PreferenceUtil.getString("PrivacyPolicy", ""))

                ?

                View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.view_pinned, R.id.rl_test_google, R.id.rl_setting_invited, R.id.rl_setting_score, R.id.rl_about_update,
            R.id.rl_about_notice})
    public void onViewClicked(View view) {
        // Returns before any action when isFastClick reports true.
        if (isFastClick()) return;
        switch (view.getId()) {
            // Casts the host context to BaseActivity, so the fragment must be hosted by one; any
            // other host throws ClassCastException.
            case R.id.rl_setting_invited:
                // 用户协议
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypeUserAgreement);
                break;
            // Saves the current remote privacy-policy value before opening the page, so the next
            // onResume hides viewTag.
            case R.id.rl_test_google:
                // 隐私政策

                    PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));

                    BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypePrivacy);

                break;
            case R.id.rl_setting_score:
                // 客服
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            case R.id.rl_about_update:
                // The callback result decides: ShowUpdateTypeNone shows the latest-version toast,
                // and any other type starts updateApk.
                BFYMethod.getUpdateType(false, true, showUpdateType -> {
                    if (showUpdateType == ShowUpdateType.ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {
                        BFYMethod.updateApk(requireContext());
                    }
                });
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                break;
        }
    }
}
