// Stand-in for a place near a Baidu location result.
package com.baidu.location;

public class Poi {

    private final String id;
    private final String name;

    public Poi(String id, String name, String addr) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
