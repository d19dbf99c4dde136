/*
 * Login response; isSuccess is true only for code 200, and any other code is treated as a failure.
 */
package com.peltero.happyday.data;

import com.peltero.library.data.UserInfo;
import com.peltero.library.retrofit.BaseResponse;

/**
 * 登录接口返回，data 为登录用户（含 token）
 */
public class ResLogin extends BaseResponse {

    public UserInfo data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
