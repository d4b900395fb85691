package com.app.entity;

/**
 * A place the user navigated to.
 */
public class HistoryItem {
}
