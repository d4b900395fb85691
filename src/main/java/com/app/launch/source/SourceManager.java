/*
 * One shared instance created eagerly; markSource overwrites any earlier value, and nothing in
 * this class reads it back.
 */
package com.app.launch.source;

/**
 * Launch source of the splash.
 */
public class SourceManager {

    public static final String CONFIG_SOURCE = "config";

    private static final SourceManager instance = new SourceManager();

    private String markedSource;

    public static SourceManager getInstance() {
        return instance;
    }

    public void markSource(String source) {
        this.markedSource = source;
    }
}
