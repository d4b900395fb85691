/*
 * Base activity that locks the screen to portrait. On API 26 with a translucent theme it instead
 * clears the declared orientation through reflection before super.onCreate and then drops every
 * orientation request. isThemeTranslucent reads the theme with a styleable array loaded by
 * reflection and passes it to an ActivityInfo method found by reflection. Any reflection failure
 * is logged and counted as not translucent.
 */
package com.zaltafen.isoxupesac.wxapi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.text.FogDecoder;

import you.yylxtour.xing.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFixActivity extends AppCompatActivity {
    private boolean isThemeTranslucent(){

        boolean istranslucent = false;
        TypedArray typedArray = null;
        try {
            typedArray = obtainStyledAttributes(
                    (int[])Class.forName(FogDecoder.decode(new byte[]{}, new byte[]{}))
                            .getField(FogDecoder.decode(new byte[]{}, new byte[]{}))
                            .get(null));
            Method method = ActivityInfo.class.getMethod(FogDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            // The method is invoked with a null receiver, so it has to be static.
            istranslucent = (boolean)method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e){
            e.printStackTrace();
        }
        return istranslucent;
    }

    private boolean clearFixedOrientation() {
        try{
            Field field = Activity.class.getDeclaredField(FogDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            // -1 equals ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED. This edits the activity's own
            // ActivityInfo object, which onCreate does before calling super.onCreate.
            activityInfo.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isThemeTranslucent()) {
            clearFixedOrientation();
        }
        super.onCreate(savedInstanceState);
        // On API 26 with a translucent theme this call reaches the override below and is ignored;
        // otherwise it locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 下半透明主题的页面不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isThemeTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void overrideTransitionAnimation(){
        // 设置页面切换动画
        overridePendingTransition(R.anim.alpha_in, R.anim.bottom_anim_exit);
    }
}
