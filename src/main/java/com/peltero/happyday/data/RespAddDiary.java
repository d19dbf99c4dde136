/*
 * Diary save response shared by add and edit; only code 200 counts as success.
 */
package com.peltero.happyday.data;

import com.peltero.library.retrofit.BaseResponse;

/**
 * 添加、修改日记返回，data 为服务器保存后的日记（diary_id、updateDate、material）
 */
public class RespAddDiary extends BaseResponse {

    public Diary data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
