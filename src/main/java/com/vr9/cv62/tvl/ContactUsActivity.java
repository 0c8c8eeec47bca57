/*
 * Customer service page, whose layout BaseActivity's onCreate sets from getLayoutId.
 */
package com.vr9.cv62.tvl;

import com.vr9.cv62.tvl.base.BaseActivity;

/** The customer service page. */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }
}
