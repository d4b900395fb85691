package app.common;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.text.Strings;

public class RingtoneSetter {
    public static boolean setDefaultRingtone(Context context, Uri audioUri, String audioPath) {
        String uriString;
        context.getContentResolver();
        if (audioUri == null) {
            uriString = "";
        } else {
            uriString = audioUri.toString();
        }
        boolean success = false;
        if (Build.BRAND.equalsIgnoreCase(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Settings.System.putString(context.getContentResolver(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), uriString);
                success = true;
            } catch (Exception e) {
            }
        }
        if (Build.BRAND.equalsIgnoreCase(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Settings.System.putString(context.getContentResolver(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), uriString);
                success = true;
            } catch (Exception e) {
            }
        }
        if (Build.BRAND.equalsIgnoreCase(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))
                || Build.BRAND.equalsIgnoreCase(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Settings.System.putString(context.getContentResolver(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), uriString);
                Settings.System.putString(context.getContentResolver(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), audioPath);
            } catch (Exception e) {
            }
            success = true;
        }
        if (Build.BRAND.equalsIgnoreCase(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Settings.System.putString(context.getContentResolver(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), uriString);
                success = true;
            } catch (Exception e) {
            }
        }
        if (Build.BRAND.equalsIgnoreCase(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Settings.System.putString(context.getContentResolver(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), uriString);
                success = true;
            } catch (Exception e) {
            }
        }
        if (Build.BRAND.equalsIgnoreCase(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(context, 128, audioUri);
                success = true;
            } catch (Exception e) {
            }
        }
        if (Build.BRAND.equalsIgnoreCase(Strings.FogDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Settings.System.putString(context.getContentResolver(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), uriString);
                Settings.System.putString(context.getContentResolver(), Strings.FogDecoder.decode(new byte[]{}, new byte[]{}), uriString);
                success = true;
            } catch (Exception e) {
            }
        }
        if (!success) {
            try {
                String settingKey = getSettingKey(context);
                if (!TextUtils.isEmpty(settingKey)) {
                    Settings.System.putString(context.getContentResolver(), settingKey, uriString);
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return success;
    }

	private static String getSettingKey(Context context) {
        return null;
    }
}
