package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

/** The launcher: gets the OAID and the config, starts the ads, then opens the main page. */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().initOaidAndConfig();
        App.getInstance().initAds();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
