/*
 * Models a serializable response that nests city entries under result and then list, next to a
 * message and an integer code; every nested level also implements Serializable.
 */
package com.app.data;

import java.io.Serializable;
import java.util.List;

public class CityListResponse implements Serializable {

    public ResultBean result;
    public String msg;
    public int code;

    public static class ResultBean implements Serializable {
        public List<ListBean> list;

        public static class ListBean  implements Serializable{

            public String content;
            public String province;
            public String city;
            public String name;
        }
    }
}
