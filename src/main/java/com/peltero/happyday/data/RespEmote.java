/*
 * Emote list response that succeeds only on code 200, with the emotes in data.
 */
package com.peltero.happyday.data;

import com.peltero.library.retrofit.BaseResponse;

import java.util.List;

/**
 * 表情包返回
 */
public class RespEmote extends BaseResponse {

    public List<DataEmote> data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
