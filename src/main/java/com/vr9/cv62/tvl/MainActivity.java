package com.vr9.cv62.tvl;

import com.vr9.cv62.tvl.base.BaseActivity;

/** Hosts the settings screen, OldSettingFragment, which its layout declares. */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
