// Stand-in for a Baidu transit route's fare.
package com.baidu.mapapi.search.core;

import java.io.Serializable;

public class PriceInfo implements Serializable {

    private final double ticketPrice;

    public PriceInfo(double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public double getTicketPrice() {
        return ticketPrice;
    }
}
