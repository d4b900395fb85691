// Stand-in for the Baidu map SDK's text label description.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {

    private String text;
    private LatLng position;
    private int fontColor;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    /**
     * Font size and rotation are ignored here; the SDK applies both to the drawn label.
     */
    public TextOptions fontSize(int size) {
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions rotate(float rotate) {
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    Overlay create() {
        Text label = new Text();
        label.text = text;
        label.position = position;
        label.fontColor = fontColor;
        return label;
    }
}
