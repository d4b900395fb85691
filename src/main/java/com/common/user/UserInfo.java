/*
 * Immutable holder of the user's coin count, fixed at construction.
 */
package com.common.user;

/**
 * The signed-in user.
 */
public class UserInfo {

    private final int coin;

    public UserInfo(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }
}
