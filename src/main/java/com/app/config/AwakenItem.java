package com.app.config;

/**
 * One entry of the awaken config's list (no member is read in the code).
 */
public class AwakenItem {
}
