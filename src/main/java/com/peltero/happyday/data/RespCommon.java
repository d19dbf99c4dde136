package com.peltero.happyday.data;

import com.peltero.library.retrofit.BaseResponse;

/**
 * 只有 code 和 msg 的通用返回
 */
public class RespCommon extends BaseResponse {

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
