package com.peltero.library.retrofit;

/**
 * 基础请求类
 */

public abstract class BaseRequest {

}
