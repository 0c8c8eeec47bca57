package com.vr9.cv62.tvl;

import com.vr9.cv62.tvl.base.BaseActivity;

/** The splash-ad page. The ad SDK is a stand-in that has no ad, so it shows a placeholder. */
public class SplashAdActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }
}
