/*
 * Shows the settings screen. It launches a native ad through AdFacade, inflates the layout, fills
 * in the version line and the logo, and wires up the back button and the switch.
 */
package com.app.user.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaltafen.isoxupesac.wxapi.OrientationFixActivity;
import com.quararo.module.R;

import java.util.Locale;

import app.core.DeviceUtil;

import app.util3.ResourceUtils;

import app.usercenter.ClickUtils;

import codec.StringDecoder;

import app.activity.AdFacade;

public class SettingsActivity extends OrientationFixActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdFacade.launchNativeAd(this, false, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        setContentView(R.layout.activity_qfq_settings);

        ((TextView)findViewById(R.id.tv_version)).setText(String.format(Locale.getDefault(),StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtil.getVersionName(this)));
        // The logo name is looked up as a mipmap, and a zero id leaves the layout's own image in
        // place.
        int resId = ResourceUtils.getMipmapId(this,StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(resId != 0) ((ImageView)findViewById(R.id.iv_logo)).setImageResource(resId);

        // Back closes the activity through a throttled listener, and changes to the switch are
        // reported to onCheckedChanged on this activity.
        ClickUtils.setThrottledClickListener(findViewById(R.id.iv_back), this::finish);
        ((CheckBox)findViewById(R.id.cb_switch)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }
}
