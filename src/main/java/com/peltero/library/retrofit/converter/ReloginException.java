/*
 * Unchecked exception that BaseObserver routes to onFailedNeedRelogin instead of onFailed.
 */
package com.peltero.library.retrofit.converter;

/**
 * 重新登录异常
 */

public class ReloginException extends RuntimeException {
    public ReloginException(String message) {
        super(message);
    }

}
