/*
 * Wraps the WeChat OpenSDK. Construction creates the API handle for APP_ID from the library's
 * application context, registers the app, and listens for WeChat's refresh broadcast to register
 * again. login then sends an OAuth request with a fresh random state, and getLoginParameter builds
 * the fields for trading the returned code for a token.
 */
package com.peltero.library.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.peltero.library.LibraryInit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class WechatManager {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public IWXAPI api;
    /**
     * The state of the last login request; its response must carry the same value.
     */
    public String state;

    public WechatManager() {
        initWechat(LibraryInit.getInstance().getApplicationContext());
    }


    private void initWechat(Context appContext) {
        api = WXAPIFactory.createWXAPI(appContext, APP_ID, true);
        api.registerApp(APP_ID); //将应用的appid注册到微信

        //微信刷新广播：收到后重新注册appid
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                "com.tencent.mm.plugin.permission.SEND", null);

    }

    /**
     * 微信获取token的参数：appid，secret，code，grant_type
     *
     * @param code 授权code
     * @return 存放上述参数的hashMap
     */
    public Map<String, String> getLoginParameter(String code) {
        Map<String, String> mapWechat = new HashMap<>();
        mapWechat.put("appid", APP_ID);
        mapWechat.put("secret", "YOUR_WECHAT_APP_SECRET");
        mapWechat.put("code", code);
        mapWechat.put("grant_type", "authorization_code");
        return mapWechat;
    }

    /**
     * 调取微信登录接口
     */
    public void login() {
        // Without the WeChat app or a handle, a toast says WeChat is not installed, nothing is
        // sent, and state keeps its previous value.
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtil.toast(LibraryInit.getInstance().getApplicationContext(), "您还没有安装微信");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();

        req.scope = "snsapi_userinfo";
        // A new random state for each request comes back unchanged in its response.
        state = UUID.randomUUID().toString();
        req.state = state;
        api.sendReq(req);
    }
}
