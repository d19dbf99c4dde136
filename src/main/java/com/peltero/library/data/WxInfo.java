/*
 * Carries a WeChat user-info reply as public, mutable fields that Gson or callers fill directly;
 * toString renders every field on one line.
 */
package com.peltero.library.data;

import java.util.List;

/**
 * 微信用户信息（/sns/userinfo）
 */
public class WxInfo {
    public String openid;//授权用户唯一标识
    public String nickname;
    public int sex;//1 男，2 女，0 未知
    public String province;
    public String city;
    public String country;
    public String headimgurl;//头像地址
    public List<String> privilege;//用户特权信息
    public String unionid;

    @Override
    public String toString() {
        // Null fields and a null privilege list print as the word null.
        return "WxInfo{openid=" + openid + ", nickname=" + nickname + ", sex=" + sex
                + ", province=" + province + ", city=" + city + ", country=" + country
                + ", headimgurl=" + headimgurl + ", privilege=" + privilege + ", unionid=" + unionid + "}";
    }
}
