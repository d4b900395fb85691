/*
 * Checks that the compass fragment turns its dial to the heading worked out from one accelerometer
 * reading and one magnetometer reading. AppHost boots the app past the consent dialog to a home
 * activity, and both sensor types are registered with Robolectric's shadow sensor manager. A
 * CompassFragment is then attached, and one event of each type is pushed to its listeners. The
 * test expects the dial to be given a RotateAnimation, and reads that animation's target angle
 * back by reflection.
 */
package com.app.compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @Test
    public void dialTurnsToTheHeadingTheSensorsGive() throws Exception {
        AppHost host = new AppHost();
        host.windowsVisible = false;
        host.taps.add("btn_consent_agree");
        // The queued tap answers the consent dialog during the run, so current() can return the
        // home activity afterwards.
        host.run(Duration.ofSeconds(20), false);
        FragmentActivity home = (FragmentActivity) host.current();
        // the page asks for the sensor service under its hidden (empty) name: the device answers it here
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ((ShadowContextImpl) Shadow.extract(home.getBaseContext())).setSystemService("", sensors);
        // Both sensors are added before the fragment is committed, so they are already present
        // when the fragment looks them up during its setup.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(accelerometer);
        shadowSensors.addSensor(magnetometer);

        CompassFragment compass = new CompassFragment();
        // commitNow runs the transaction at once, so the fragment is in place before any event is
        // sent.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, compass).commitNow();

        // lying flat, north along the phone's x axis: the top of the phone points west (270 degrees)
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        // With the standard rotation-matrix maths, gravity (0,0,9.81) and field (30,0,-40) give H
        // = E×A = (0,-294.3,0), so R[1] = -1 and R[4] = 0. The azimuth atan2(R[1], R[4]) is then
        // -90 degrees, which becomes 270 in the 0..360 range.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{30, 0, -40}).build());

        // RotateAnimation has no getter for its end angle, so the private mToDegrees field is read
        // through reflection.
        RotateAnimation turn = (RotateAnimation) home.findViewById(R.id.iliiii9).getAnimation();
        Field to = RotateAnimation.class.getDeclaredField("mToDegrees");
        to.setAccessible(true);
        // The 0.5-degree tolerance absorbs float rounding in the heading maths.
        assertEquals(270f, to.getFloat(turn), 0.5f);
    }
}
