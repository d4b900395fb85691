// Stand-in for the device-security (anti-fraud) SDK: the device token it hands out (none without its service).
package net.security.device.api;

public class SecurityToken {
    public int code;
    public String token;
}
