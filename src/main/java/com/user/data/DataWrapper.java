package com.user.data;

import com.app.model3.UserState;

/**
 * A model together with the user state that came with it.
 */
public class DataWrapper<T> {
    public T model;
    public UserState ext;
}
