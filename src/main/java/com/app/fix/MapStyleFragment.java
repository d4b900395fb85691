/*
 * Picks the layout of a map page from an integer stored in the fragment's arguments. newInstance
 * writes that integer into the argument bundle and also writes a second integer to the default
 * MMKV store, and getLayoutId later reads the first back to choose one of two layouts.
 */
package com.app.fix;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

public class MapStyleFragment extends BaseMapPage {

    public static Fragment newInstance(int layoutStyle, int brandStyle) {
        Bundle args = new Bundle();
        Fragment fragment = new MapStyleFragment();
        args.putInt(FogDecoder.decode(new byte[]{}, new byte[]{}), layoutStyle);
        // brandStyle goes into the process-wide default MMKV store rather than the bundle, so a
        // later call overwrites the value an earlier instance wrote.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), brandStyle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        Bundle args = getArguments();
        // The fragment must have been built through newInstance, since getArguments is used
        // without a null check; a missing key yields 0 and so the first layout, and any value
        // other than 0 or 1 ends in return 0.
        int style = args.getInt(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        switch (style) {
            case 0:
                return R.layout.iilillil0;
            case 1:
                return R.layout.iilillil1;
        }
        return 0;
    }
}
