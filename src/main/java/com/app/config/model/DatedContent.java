/*
 * Pairs a date string with content, both public and stored unvalidated.
 */
package com.app.config.model;

public class DatedContent {
    public String content;
    public String date;

    public DatedContent(String date, String content) {
        this.date = date;
        this.content = content;
    }
};
