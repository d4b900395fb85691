/*
 * Static, settable class reference shared process-wide; null until assigned.
 */
package com.core.model;

public class WebConfig {

    public static Class WebViewClass;
}
