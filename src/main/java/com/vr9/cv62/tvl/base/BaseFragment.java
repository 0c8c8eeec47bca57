package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;

/**
 * Base of the app's screens: inflates the layout that getLayoutId names, binds its views with
 * ButterKnife, then hands on to finishCreateView.
 */
public abstract class BaseFragment extends Fragment {

    private long lastViewClickTime;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
        return view;
    }

    // Gives a spacer view the status bar's height.
    public void setStatusHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    // True for a click less than 500 ms after the last one that was let through.
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastViewClickTime < 500) {
            return true;
        }
        lastViewClickTime = now;
        return false;
    }
}
