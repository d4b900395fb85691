/*
 * Mutable record pairing a coin amount with a string id. It has plain getters and setters and
 * supports Java serialization.
 */
package com.app.reward.model;

import java.io.Serializable;

public class CoinRecord implements Serializable {

    private int coin;
    private String id;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(String id) {
        this.id = id;
    }
}
