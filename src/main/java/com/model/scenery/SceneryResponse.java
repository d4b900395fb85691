package com.model.scenery;

import java.io.Serializable;
import java.util.List;

/** Scenic spots found by a search: each one's name, description, province and city. */
public class SceneryResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public String name;
            public String content;
            public String province;
            public String city;
        }
    }
}
