/*
 * Serializable snapshot of a search: the query text, a label id, an audit tab id, the loaded
 * result list, a position in it and an int pn. Every field is private and has one getter and one
 * setter that pass the value through unchanged.
 */
package com.app.api.result;

import com.app.search.SearchItem;

import java.io.Serializable;
import java.util.List;

public class SearchState implements Serializable {

    private String searchKey;
    private int labelId;
    /**
     * Defaults to 1 rather than 0 until a caller sets it.
     */
    private int pn = 1;
    /**
     * The list reference is stored as given, so a caller that keeps and edits the same list
     * changes this state too. Java serialization of this object also requires the list's elements
     * to be serializable.
     */
    private List<SearchItem> dataList;
    private int itemPos;
    private int auditTabId;

    public int getAuditTabId() {
        return auditTabId;
    }

    public List<SearchItem> getDataList() {
        return dataList;
    }

    public int getItemPos() {
        return itemPos;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getPn() {
        return pn;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setAuditTabId(int auditTabId) {
        this.auditTabId = auditTabId;
    }

    public void setDataList(List<SearchItem> dataList) {
        this.dataList = dataList;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
