/*
 * Stand-in for an Alipay SDK page task (the SDK is served by no registry): what the app's ui.TaskStack keeps,
 * with the one member it calls, the finish.
 */
package com.alipay.sdk.m.c0;

public interface e {
    void ᓥ();
}
