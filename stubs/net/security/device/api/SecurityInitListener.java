// Stand-in for the device-security (anti-fraud) SDK: no security service is reached here.
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
