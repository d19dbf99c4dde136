/*
 * Common response shape with a numeric code and message; subclasses decide success and may append
 * error text through errorNote.
 */
package com.peltero.library.retrofit;

/**
 * 基础请求响应
 */
public abstract class BaseResponse {

    public int code;
    public String msg;

    //判断请求是否成功
    public abstract boolean isSuccess();

    //返回服务器信息
    public String getResponseMsg() {
        return msg + errorNote();
    }

    //错误语句
    protected String errorNote() {
        return "";
    }

}
