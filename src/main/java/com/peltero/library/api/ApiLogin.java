/*
 * Declares two login GET requests that return RxJava observables: a caller-built query map yields
 * a token response, and an access token plus openid yield user info. Both requests carry the same
 * base-URL header value.
 */
package com.peltero.library.api;

import com.peltero.library.data.WechatToken;
import com.peltero.library.data.WxInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiLogin {

    /**
     * 登陆
     */
    @Headers({"Base_URL_header_key:BASE_URL_LOGIN"})
    @GET("/sns/oauth2/access_token")
    Observable<WechatToken> getWechatToken(@QueryMap Map<String, String> tokenMap);

    /**
     * 用户信息
     */
    @Headers({"Base_URL_header_key:BASE_URL_LOGIN"})
    @GET("/sns/userinfo")
    Observable<WxInfo> getWxUserinfo(@Query("access_token") String token, @Query("openid") String openid);

}
