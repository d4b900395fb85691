// Stand-in for one leg of a planned Baidu driving route.
package com.baidu.navisdk.adapter.struct;

public class BNRouteDetail {

    private final String description;

    public BNRouteDetail(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
