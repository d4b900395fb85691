package com.data.model.bean;

import java.io.Serializable;
import java.util.List;

/** A page of the pet encyclopedia: each entry's name, picture, introduction and features. */
public class PetMessageList {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public JsonBean json;

        public static class JsonBean implements Serializable {
            public String name;
            public String pic;
            public String introduce;
            public List<String> feature;
        }
    }
}
