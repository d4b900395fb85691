/*
 * Serializable list of introduction items. Each item has an id, a type string and a nested json
 * object that holds a picture, introduction text, name and a list of feature strings.
 */
package com.app.travel.bean;

import java.io.Serializable;
import java.util.List;

public class IntroduceList implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public int id;
        public String type;
        public JsonBean json;

        public static class JsonBean implements Serializable {

            public String pic;
            public String introduce;
            public String name;
            public List<String> feature;
        }
    }
}
