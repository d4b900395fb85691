/*
 * Serializable view settings made of a label list, a show list and a detail flag. The setters
 * store the given list references without copying them, so later changes to those lists appear
 * through the getters. toString joins decoded text pieces with the three values.
 */
package com.app.config.model;

import com.app.display.ShowItem;
import com.client.feature.bean.LabelItem;

import java.io.Serializable;
import java.util.List;

import app.text.FogDecoder;

public class ViewConfig implements Serializable {
    private List<LabelItem> label;
    private boolean isOpenDetail;
    private List<ShowItem> show;

    public List<LabelItem> getLabel() {
        return label;
    }

    public List<ShowItem> getShow() {
        return show;
    }

    public boolean isOpenDetail() {
        return isOpenDetail;
    }

    public void setLabel(List<LabelItem> labels) {
        label = labels;
    }

    public void setOpenDetail(boolean openDetail) {
        isOpenDetail = openDetail;
    }

    public void setShow(List<ShowItem> showItems) {
        show = showItems;
    }

    @Override
    public String toString() {
        // String concatenation renders a null list as "null". A non-null list is printed through
        // its own toString.
        return FogDecoder.decode(new byte[]{}, new byte[]{}) + label + FogDecoder.decode(new byte[]{}, new byte[]{}) + show + FogDecoder.decode(new byte[]{}, new byte[]{}) + isOpenDetail + '}';
    }
}
