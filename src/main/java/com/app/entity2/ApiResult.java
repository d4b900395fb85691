/*
 * Generic response envelope: a status code, a message, a UserState extra and a body of type T.
 */
package com.app.entity2;

import com.app.model3.UserState;

public class ApiResult<T> {
    //请求响应码
    public int status;
    //请求响应信息
    public String msg;
    //额外数据
    public UserState ext;
    //响应主体
    public  T model;
}
