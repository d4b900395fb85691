/*
 * Represents a named option with a selected flag and two image resource ids, one for each
 * selection state.
 */
package com.app.data.bean2;

public class SelectableImageItem {
    public String name;
    public boolean isSelected;
    public int selectedImgId;
    public int unSelectedImgId;

    /**
     * Leaves selectedImgId and unSelectedImgId at 0.
     */
    public SelectableImageItem(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public SelectableImageItem(String name,boolean isSelected,int selectedImgId, int unSelectedImgId){
        this.name = name;
        this.isSelected = isSelected;
        this.selectedImgId = selectedImgId;
        this.unSelectedImgId = unSelectedImgId;
    }
}
