/*
 * Notice page, whose layout BaseActivity's onCreate sets from getLayoutId.
 */
package com.vr9.cv62.tvl;

import com.vr9.cv62.tvl.base.BaseActivity;

/** The notice page. */
public class PrecautionsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_precautions;
    }
}
