/*
 * Serializable description of an app update: a version, content text, an apk download address and
 * two int flags, must and ignore, with plain getters and setters.
 */
package com.app.settings.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    /**
     * version版本号
     */
    private String version;
    /**
     * 升级内容描述
     */
    private String content;

    /**
     * apk下载地址
     */
    private String apk;

    /**
     * 是否强制升级
     */
    private int must;
    /**
     * 是否默认勾选“忽略”
     */
    private int ignore;

    public String getApk() {
        return this.apk;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Returns the raw int. This class does not define which values mean yes, so callers decide how
     * to test it, and the same holds for getMust.
     */
    public int getIgnore() {
        return this.ignore;
    }

    public int getMust() {
        return this.must;
    }

    public String getVersion() {
        return this.version;
    }

    public void setApk(final String apk) {
        this.apk = apk;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setIgnore(final int ignore) {
        this.ignore = ignore;
    }

    public void setMust(final int must) {
        this.must = must;
    }

    public void setVersion(final String version) {
        this.version = version;
    }
}
