package com.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import text.StringDecoder;

public class VisibilityFragment extends Fragment {
    private final static String TAG = VisibilityFragment.class.getName();
    public boolean userVisible;

    // Notifies only when the visibility actually changes
    private void updateVisibility(boolean visible) {
        if (this.userVisible != visible) {
            this.userVisible = visible;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        log("[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("[" + getTag() + "]onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        log("[" + getTag() + "]onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        log("[" + getTag() + "]onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        log("[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDetach();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        log("[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + hidden + "]");
        updateVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility(false);
        log("[" + getTag() + "]onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility(!isHidden() && getUserVisibleHint());
        log("[" + getTag() + "]onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        log("[" + getTag() + "]onStop");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        log("[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVisibleToUser + "]");
        updateVisibility(isVisibleToUser);
    }

    public void onVisibilityChanged(boolean visible) {
        log("[" + getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + visible + "]");
        userVisible = visible;
    }

    public void log(String log) {
        getClass().getSimpleName();
        String.valueOf(log);
    }
}
