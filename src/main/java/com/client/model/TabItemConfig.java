/*
 * A mutable configuration for one tab. It holds names, icons and colors for the normal and
 * selected states, a load url, a statistics tag, action flags, extra parameters and a preloading
 * mode. Defaults are darkTheme and showTabDot true, supportPreloading and tmpPos -1, and
 * normalColor from a decoded string.
 */
package com.client.model;

import java.util.List;
import java.util.Map;

import app.text.FogDecoder;

/**
 * tab的配置信息类
 */

public class TabItemConfig {

    // icon正常状态下的颜色
    private String normalColor = FogDecoder.decode(new byte[]{}, new byte[]{});
    // 正常状态下显示的icon
    private String normalImg;
    /**
     * Defaults to true until set otherwise.
     */
    private boolean darkTheme = true;
    // 标签名称
    private String name;
    // 选择状态下的颜色
    private String selectedColor;
    // 选中状态下的icon
    private String selectedImg;
    /**
     * The dot is shown unless it is turned off explicitly.
     */
    private boolean showTabDot = true;
    // 加载地址
    private String url;
    // 是否需要穿透事件
    private boolean isPenetrable;
    // 统计标识
    private String statistics;
    // 动作相关的一些操作标识
    private int action;
    // 备份的标签名集合
    private List<String> backupNameList;
    // 高亮icon是否需要着色
    private boolean useIconTint;
    // 标题名称
    private String title;
    // 是否需要凸起
    private boolean protruding;
    // 额外参数
    private Map<String, Object> ext;
    // 状态栏颜色配置
    private String statusBarColor;
    // 是否支持预加载
    // -1表示没有特殊处理
    // 0表示不支持
    // 1表示支持
    private int supportPreloading = -1;
    /**
     * Starts at -1; only this getter and setter touch it.
     */
    private int tmpPos = -1;


    public int getAction() {
        return action;
    }


    public List<String> getBackupNameList() {
        return backupNameList;
    }


    /**
     * Returns the stored map itself, or null if no map was set.
     */
    public Map<String, Object> getExt() {
        return ext;
    }


    public String getName() {
        return name;
    }


    public String getNormalColor() {
        return normalColor;
    }


    public String getNormalImg() {
        return normalImg;
    }


    public String getSelectedColor() {
        return selectedColor;
    }


    public String getSelectedImg() {
        return selectedImg;
    }


    public String getStatistics() {
        return statistics;
    }


    public String getStatusBarColor() {
        return statusBarColor;
    }


    /**
     * Returns the raw three-state value (-1, 0 or 1); use isSupportPreloading for a yes/no answer.
     */
    public int getSupportPreloading() {
        return supportPreloading;
    }


    public String getTitle() {
        return title;
    }


    public int getTmpPos() {
        return tmpPos;
    }


    public String getUrl() {
        return url;
    }


    public boolean isDarkTheme() {
        return darkTheme;
    }


    public boolean isPenetrable() {
        return isPenetrable;
    }


    public boolean isProtruding() {
        return protruding;
    }


    public boolean isShowTabDot() {
        return showTabDot;
    }


    /**
     * True only for 1, so both -1 (no special handling) and 0 give false.
     */
    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }


    public boolean isUseIconTint() {
        return useIconTint;
    }


    public void setAction(int action) {
        this.action = action;
    }


    /**
     * Keeps the caller's list reference, so later changes the caller makes to it show through
     * here.
     */
    public void setBackupNameList(List<String> backupNameList) {
        this.backupNameList = backupNameList;
    }


    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }


    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
    }


    public void setNormalImg(String normalImg) {
        this.normalImg = normalImg;
    }


    /**
     * Writes the isPenetrable field read by isPenetrable().
     */
    public void setPenetrable(boolean penetrable) {
        isPenetrable = penetrable;
    }


    public void setProtruding(boolean protruding) {
        this.protruding = protruding;
    }


    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }


    public void setSelectedImg(String selectedImg) {
        this.selectedImg = selectedImg;
    }


    public void setShowTabDot(boolean showTabDot) {
        this.showTabDot = showTabDot;
    }


    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }


    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }


    /**
     * Any int is accepted; values other than 1 count as not supported in isSupportPreloading.
     */
    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public void setUseIconTint(boolean useIconTint) {
        this.useIconTint = useIconTint;
    }
}
