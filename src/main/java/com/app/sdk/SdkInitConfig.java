package com.app.sdk;

/**
 * Init options handed to a PayHandler's SDK.
 */
public class SdkInitConfig {
}
