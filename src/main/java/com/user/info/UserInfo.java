package com.user.info;

/**
 * The signed-in user's profile as the server sends it.
 */
public class UserInfo {
}
