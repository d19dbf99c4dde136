/*
 * Token response fields on top of the shared response base, with success judged by openid alone.
 */
package com.peltero.library.data;

import com.peltero.library.retrofit.BaseResponse;

public class WechatToken extends BaseResponse {
    public String access_token;
    public long expires_in;//凭证有效时长，单位秒
    public String refresh_token;//用户刷新access_token
    public String openid;//授权用户唯一标识
    public String scope;//用户授权的作用域
    public String unionid;//当且仅当该移动应用已获得该用户的userinfo授权时，才会出现该字段

    public long errcode;//错误码
    public String errmsg;//错误信息

    @Override
    public boolean isSuccess() {
        // A null or empty openid counts as failure, even when errcode is zero.
        return openid != null && !"".equals(openid);
    }
}
