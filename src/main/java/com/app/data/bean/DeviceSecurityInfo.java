/*
 * Set-only record of device checks: a checksum string, the OS version as an int, and flags for
 * hooking, root, charging, USB debugging, Wi-Fi and accessibility. It has no getters, so its
 * values are only read by whatever serializes the object.
 */
package com.app.data.bean;

/**
 * What the risk check reports about the device to the server.
 */
public class DeviceSecurityInfo {
    private String md5;
    private int osVersion;
    private boolean hook;
    private boolean root;
    private boolean charging;
    private boolean usbDebug;
    private boolean wifi;
    private boolean accessibility;
    /**
     * Kept as a single string next to the accessibility flag; these setters do not check that the
     * two agree.
     */
    private String accessibilityServices;

    public void setMd5(String md5) { this.md5 = md5; }
    public void setOsVersion(int osVersion) { this.osVersion = osVersion; }
    public void setHook(boolean hook) { this.hook = hook; }
    public void setRoot(boolean root) { this.root = root; }
    public void setCharging(boolean charging) { this.charging = charging; }
    public void setUsbDebug(boolean usbDebug) { this.usbDebug = usbDebug; }
    public void setWifi(boolean wifi) { this.wifi = wifi; }
    public void setAccessibility(boolean accessibility) { this.accessibility = accessibility; }
    public void setAccessibilityServices(String accessibilityServices) { this.accessibilityServices = accessibilityServices; }
}
