/*
 * Response holding a list of entries. Each entry pairs a numeric id with title, cover picture and
 * descriptive texts.
 */
package com.app.data.bean2;

import java.io.Serializable;
import java.util.List;

public class ItemListResponse implements Serializable {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int id;
        public String lemmaTitle;
        public String coverPic;
        public String desc;
        public String summary;
        public String lemmaDesc;
    }
}
