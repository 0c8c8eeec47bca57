package com.vr9.cv62.tvl.push.activity;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

/** The browser page that push messages open. */
public class BrowserUrlActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_url;
    }
}
