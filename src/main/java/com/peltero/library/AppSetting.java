package com.peltero.library;

import com.peltero.library.data.UserInfo;
import com.peltero.library.util.MMKVUtil;
import com.peltero.library.util.StringUtil;

/**
 * User and session settings, saved as Gson JSON under MMKVUtil.MMKV_KEY_MY_SETTING.
 * Mutators whose callers do not save persist themselves; setUserAgreement and setUnionId are
 * saved by their callers.
 */
public class AppSetting {

    //是否同意过用户协议
    private boolean userAgreement;
    private UserInfo userInfo;
    //微信
    private String unionid;
    private String openid;
    //日记同步：已取到的最新、最旧 updateDate（毫秒），0 表示未设置
    private long requestNewTime;
    private long requestOldTime;

    public AppSetting() {
    }

    public boolean userAgreementInited() {
        return userAgreement;
    }

    public boolean userAgreementYes() {
        return userAgreement;
    }

    public void setUserAgreement(boolean agreed) {
        userAgreement = agreed;
    }

    public boolean hasToken() {
        return userInfo != null && !StringUtil.isEmpty(userInfo.token);
    }

    public String getToken() {
        return userInfo == null ? null : userInfo.token;
    }

    /**
     * Drops the token only; user info and WeChat ids stay.
     */
    public void clearOverdueToken() {
        if (userInfo != null) {
            userInfo.token = null;
        }
        MMKVUtil.saveMySetting(this);
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
        MMKVUtil.saveMySetting(this);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUnionId(String unionid, String openid) {
        this.unionid = unionid;
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getOpenId() {
        return openid;
    }

    public String getPhone() {
        return userInfo == null ? null : userInfo.mobile;
    }

    public void updatePhone(String phone) {
        if (userInfo != null) {
            userInfo.mobile = phone;
        }
        MMKVUtil.saveMySetting(this);
    }

    //已登录但未绑定手机号
    public boolean showBindingPhone() {
        return hasToken() && StringUtil.isEmpty(userInfo.mobile);
    }

    public boolean hasRequestTime() {
        return requestNewTime != 0 || requestOldTime != 0;
    }

    /**
     * @param oldest updateDate of the oldest diary received
     * @param newest updateDate of the newest diary received
     */
    public void updateRequestTime(long oldest, long newest) {
        requestOldTime = oldest;
        requestNewTime = newest;
        MMKVUtil.saveMySetting(this);
    }

    /**
     * Sets both times from the first diary saved; does nothing once a time is set.
     */
    public void firstSetRequestTime(long updateDate) {
        if (hasRequestTime()) {
            return;
        }
        requestOldTime = updateDate;
        requestNewTime = updateDate;
        MMKVUtil.saveMySetting(this);
    }

    //以毫秒数的十进制字符串发给服务器（mooda_date）
    public String getRequestNewTime() {
        return String.valueOf(requestNewTime);
    }

    public String getRequestOldTime() {
        return String.valueOf(requestOldTime);
    }

    public void updateNewRequestTime(long updateDate) {
        requestNewTime = updateDate;
        MMKVUtil.saveMySetting(this);
    }

    public void updateOldRequestTime(long updateDate) {
        requestOldTime = updateDate;
        MMKVUtil.saveMySetting(this);
    }
}
