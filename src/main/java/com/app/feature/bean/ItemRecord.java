package com.app.feature.bean;

/**
 * A stop of a saved trip plan.
 */
public class ItemRecord {
}
