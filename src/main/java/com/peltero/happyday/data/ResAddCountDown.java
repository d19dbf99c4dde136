/*
 * Add-countdown response that counts as successful only when the server code is exactly 200.
 */
package com.peltero.happyday.data;

import com.peltero.library.retrofit.BaseResponse;

/**
 * 添加倒数日返回，data 为新倒数日的 id
 */
public class ResAddCountDown extends BaseResponse {

    public long data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
