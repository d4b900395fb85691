/*
 * Holds an announcement's title and content as two public, mutable strings.
 */
package com.app.data;

public class Announcement {
    public String title;
    public String content;

}
