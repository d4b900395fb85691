/*
 * A serializable label with an id, display text, a selection flag and a cover resource id, read
 * and written through plain getters and setters.
 */
package com.client.feature.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.text.FogDecoder;

public class LabelItem implements Serializable {
    /**
     * Gson writes this field as "id" but also accepts "lableId" when reading; the same pattern
     * maps "lableName" onto text.
     */
    @SerializedName(alternate = "lableId", value = "id")
    private int id;
    @SerializedName(alternate = "lableName", value = "text")
    private String text;
    /**
     * These two fields have no annotation, so Gson maps them by their field names.
     */
    private boolean isSelect;
    private int coverResId;

    public int getCoverResId() {
        return coverResId;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCoverResId(int coverResId) {
        this.coverResId = coverResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Joins decoded string pieces with the text and id, closing the text with a single quote and
     * the whole result with a brace.
     */
    @Override
    public String toString() {
        return FogDecoder.decode(
                new byte[]{}, new byte[]{}) + text + '\'' + FogDecoder.decode(new byte[]{}, new byte[]{}) + id + '}';
    }
}
