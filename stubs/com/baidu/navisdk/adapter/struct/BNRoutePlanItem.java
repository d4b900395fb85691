// Stand-in for a planned Baidu driving route's summary tab.
package com.baidu.navisdk.adapter.struct;

public class BNRoutePlanItem {

    private final double length;
    private final double passTime;
    private final String label;

    public BNRoutePlanItem(double length, double passTime, String label) {
        this.length = length;
        this.passTime = passTime;
        this.label = label;
    }

    // metres
    public double getLength() {
        return length;
    }

    // seconds
    public double getPassTime() {
        return passTime;
    }

    /**
     * This stub gives zero, while the Baidu SDK gives the route's traffic lights and tolls.
     */
    public int getLights() {
        return 0;
    }

    public int getToll() {
        return 0;
    }

    public String getPusLabelName() {
        return label;
    }
}
