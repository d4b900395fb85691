package com.app.compass;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.base.common.ui.BaseTaskFragment;
import com.app.entity.LocationInfo;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.common2.LocationUtils;

import json.JsonUtils;

import app.usercenter.ClickUtils;

import app.permission.PermissionHelper;

import you.yylxtour.xing.R;

public class CompassFragment extends BaseTaskFragment implements SensorEventListener {

    private ImageView locatingIcon;
    private TextView localityText;
    private TextView directionText;
    private ImageView compassImage;
    private ImageView iconView;
    private TextView longitudeText;
    private TextView latitudeText;
    private TextView hintText;
    private Animation blinkAnimation;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private final float[] accelValues = new float[3];
    private final float[] magnetValues = new float[3];
    private int lastAzimuth = 0;

    @Override
    public int getLayoutId() {
        return R.layout.liililil1;
    }


    private void startBlinkAnimation() {
        locatingIcon.clearAnimation();
        if (blinkAnimation == null) {
            blinkAnimation = new AlphaAnimation(1f, 0.3f);
            blinkAnimation.setInterpolator(new LinearInterpolator());
            blinkAnimation.setRepeatMode(AlphaAnimation.REVERSE);
            blinkAnimation.setRepeatCount(AlphaAnimation.INFINITE);
            blinkAnimation.setDuration(500);
        }
        locatingIcon.startAnimation(blinkAnimation);
    }


    private String formatCoordinate(double coordinate) {
        if (coordinate == 0) return FogDecoder.decode(new byte[]{}, new byte[]{});

        String[] coordinateStr = String.valueOf(coordinate).split(FogDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder builder = new StringBuilder(coordinateStr[0]);
        builder.append("");

        String decimalPart = coordinateStr[1];
        if (!TextUtils.isEmpty(decimalPart) && decimalPart.length() >= 2) {
            if (decimalPart.length() < 4) {
                builder.append(decimalPart.substring(0, 2))
                        .append("'")
                        .append(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                builder.append(decimalPart.substring(0, 2))
                        .append("'")
                        .append(decimalPart.substring(2, 4))
                        .append(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            builder.append(FogDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder.toString();
    }


    public static void startLocation(CompassFragment fragment, boolean checkPermission) {
        fragment.loadLocation(checkPermission);
    }


    private void showAddress(Address address) {
        if (address == null) {
            hintText.setVisibility(View.VISIBLE);
            localityText.setVisibility(View.GONE);
            longitudeText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            latitudeText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            hintText.setVisibility(View.GONE);
            localityText.setVisibility(View.VISIBLE);
            if (address.getLongitude() == 0 && address.getLatitude() == 0) {
                longitudeText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                latitudeText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (TextUtils.isEmpty(address.getLocality())) {
                localityText.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                localityText.setText(address.getLocality());
                longitudeText.setText(formatCoordinate(address.getLongitude()));
                latitudeText.setText(formatCoordinate(address.getLatitude()));
            }
        }
    }


    private void requestPermission() {
        PermissionHelper.requestGroupFivePermissions(getActivity(), (permissions, grantResults) -> {
            if (grantResults[0] != -1) {
                MapAuthManager
                        .getInstance()
                        .getConfig()
                        .pause();
            }
        });
    }


    private String getDirectionText(float azimuth) {
        if (azimuth <= 15 || azimuth >= 345) {
            return "";
        } else if (15 < azimuth && azimuth < 75) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        } else if (75 <= azimuth && azimuth <= 105) {
            return "";
        } else if (105 < azimuth && azimuth < 165) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        } else if (165 <= azimuth && azimuth <= 195) {
            return "";
        } else if (195 < azimuth && azimuth < 255) {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        } else if (255 <= azimuth && azimuth <= 285) {
            return "";
        } else {
            return FogDecoder.decode(new byte[]{}, new byte[]{});
        }
    }


    private void rotateCompass(int azimuth) {
        Animation rotateAnimation = new RotateAnimation(lastAzimuth, azimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        lastAzimuth = azimuth;
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        compassImage.startAnimation(rotateAnimation);

        directionText.setText(
                JsonUtils.format(
                        FogDecoder.decode(new byte[]{}, new byte[]{}),
                        getDirectionText(azimuth),
                        azimuth
                )
        );
    }


    private void loadLocation(boolean checkPermission) {
        if (checkPermission && !LocationUtils.isLocationEnabled(getActivity())) {
            // Result comes back in onActivityResult with request code 101
            LocationUtils.startActionForResult(getActivity(), 101);
            return;
        }

        startBlinkAnimation();

        Address address = LocationUtils.getCurrentAddress(getActivity());

        locatingIcon.clearAnimation();

        showAddress(address);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            if (LocationUtils.isLocationEnabled(getActivity())) {
                loadLocation(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        accelerometer = null;
        magnetometer = null;
        sensorManager = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null) {
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (magnetometer != null) {
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (getActivity()) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(event.values, 0, accelValues, 0, 3);
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, magnetValues, 0, 3);
            }
            float[] matrix = new float[9];
            if (SensorManager.getRotationMatrix(matrix, null, accelValues, magnetValues)) {
                float[] values = new float[3];
                SensorManager.getOrientation(matrix, values);
                // Azimuth in whole degrees, normalised to 0..359
                int degree = (int) (((float) Math.toDegrees(values[0]) + 360.f) % 360 + 0.5f);
                if (lastAzimuth == degree) {
                    return;
                }
                rotateCompass(degree);
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void initViews() {
        hintText = findView(R.id.iiililiill2i);
        locatingIcon = findView(R.id.llillll);
        localityText = findView(R.id.iiiillililll);
        directionText = findView(R.id.iiiillilili5);
        compassImage = findView(R.id.iliiii9);
        iconView = findView(R.id.iiiliiiili8);
        longitudeText = findView(R.id.iiiillilil59);
        latitudeText = findView(R.id.iiiillilil4i);
    }


    @Override
    public void initData() {
        sensorManager = (SensorManager) getActivity().getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }


    @Override
    public void initListeners() {
        MapAuthManager.getInstance().getLocationResult().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo location) {
                MapAuthManager.getInstance().getLocationResult().removeObserver(this);
                startLocation(CompassFragment.this, true);
            }
        });
        ClickUtils.setThrottledClickListener(findView(R.id.lilllili84), () -> {
            requestPermission();
        });


        if (LocationUtils.hasPermissions(getActivity())) {
            MapAuthManager
                    .getInstance()
                    .getConfig()
                    .pause();
        } else {
            showAddress(null);
        }
    }
}
