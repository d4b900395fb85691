package app.bridge;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.widget.Toast;

import com.client.app.MainApplication;

import java.util.Timer;
import java.util.TimerTask;

import ad.thread.ThreadPool;
import app.text.FogDecoder;

/**
 * 手电筒控制器
 */
public class FlashlightController {
    private static Camera camera;
    private static CameraManager cameraManager;
    private static boolean blinking;
    private static Timer blinkTimer;
    private static TimerTask blinkTask;
    private static int blinkPhase;

    static {
        try {
            Class.forName(FogDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        blinking = false;
        blinkPhase = 0;
    }

    /**
     * 打开闪光灯
     *
     * @param state false 时先停止闪烁
     */
    private static void setFlashlight(boolean state) {
        if (!state) stopBlink(); // 非闪烁调用时停止闪烁
        if (hasFlash()) {
            if (isMarshmallowOrLater()) {
                turnOnTorch();
            } else {
                openCamera();
            }
        } else {
            Toast.makeText(MainApplication.instance,  FogDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检测系统版本
     *
     * @return true:系统版本M或者以上 false:系统版本M以下
     */
    private static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 关闭闪光灯
     */
    private static void turnOffCameraFlash() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(FogDecoder.decode(new byte[]{}, new byte[]{}));
            camera.setParameters(parameters);
            camera.release();
            camera = null;
        }
    }

    /**
     * 关闭闪光灯
     *
     * @param state false 时先停止闪烁
     */
    private static void setTorch(boolean state) {
        if (!state) stopBlink(); // 非闪烁调用时停止闪烁
        if (isMarshmallowOrLater()) {
            turnOffTorch();
        } else {
            turnOffCameraFlash();
        }
    }

    /**
     * 判断是否具有闪光灯
     *
     * @return true有 false没有
     */
    public static boolean hasFlash() {
        // 检查application是否可用
        if (MainApplication.instance == null) {
            return false;
        }
        PackageManager pm = MainApplication.instance.getPackageManager();
        return pm.hasSystemFeature(FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 关闭闪光灯（6.0以上）
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void turnOffTorch() {
        try {
            if (cameraManager == null) {
                return;
            }
            cameraManager.setTorchMode("0", false);
            cameraManager = null;
        } catch (Exception e) {
        }
    }

    public boolean isFlashOff() {
        if (isMarshmallowOrLater()) { // 适配 API 23+
            return cameraManager == null;
        } else { // 适配旧版
            return camera == null;
        }
    }

    /**
     * 开启闪光灯（6.0以上）
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void turnOnTorch() {
        try {
            cameraManager = (CameraManager) MainApplication.instance
                    .getSystemService(FogDecoder.decode(new byte[] {}, new byte[] {}));
            cameraManager.setTorchMode("0", true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private static void openCamera() {
        if (camera == null) {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(FogDecoder.decode(new byte[]{}, new byte[]{}));
            camera.setParameters(parameters);
        }
    }

    public static boolean isBlinking() {
        return blinking;
    }

    public static int getBlinkPhase() {
        return blinkPhase;
    }

    public static int setBlinkPhase(int i) {
        return (blinkPhase = i);
    }

    /**
     * 关闭闪光灯
     * @param value true 时不停止闪烁
     */
    public static void setFlashState(boolean value) {
        setTorch(value);
    }

    /**
     * 关闭手电筒
     */
    public static void turnOffFlash() {
        setFlashState(false);
    }

    /**
     * 打开手电筒
     */
    public static void turnOn() {
        setFlashlight(false);
    }

    public static void setFlashlightOn(boolean value) {
        setFlashlight(value);
    }

    public static void startBlink(int frequency) {
        stopBlink(); // 先停止已有闪烁
        if (frequency <= 0) throw new RuntimeException(FogDecoder.decode(new byte[]{}, new byte[]{}));
        blinking = true;

        blinkTask = new TimerTask() {
            @Override
            public void run() {
                ThreadPool.execute(() -> {
                switch (setBlinkPhase(getBlinkPhase() == 0 ? 1 : 0)) {
                    case 0:
                        setFlashState(true);
                        break;
                    case 1:
                        setFlashlightOn(true);
                        break;
                    default:
                        break;
                }
                });
            }
        };

        blinkTimer = new Timer();
        blinkTimer.schedule(blinkTask, 0, 1500 / frequency);
    }

    public static void stopBlink() {
        blinking = false;
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (blinkTask != null) {
            blinkTask.cancel();
            blinkTask = null;
        }
    }
}
