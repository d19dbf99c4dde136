/*
 * Image upload response; only code 200 counts as success, and the URL sits in a nested Data
 * object.
 */
package com.peltero.happyday.data;

import com.peltero.library.retrofit.BaseResponse;

/**
 * 上传图片返回，data.url 为图片地址
 */
public class UploadImgRes extends BaseResponse {

    public Data data;

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    public static class Data {
        public String url;
    }
}
