package com.vr9.cv62.tvl.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's pages: shows the layout that getLayoutId names and posts app events on
 * EventBus.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    /** What postEventBus posts: an event code and its data. */
    public static class MessageEvent {
        public final int code;
        public final Object data;

        public MessageEvent(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public void postEventBus(int code, Object data) {
        EventBus.getDefault().post(new MessageEvent(code, data));
    }
}
