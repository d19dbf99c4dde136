/*
 * Handles WeChat SDK callbacks after a WeChat login attempt, exchanging an authorized response for
 * a token from the app's backend and storing the returned union and open ids. Launch and
 * redelivered intents go to handleIntent, which dispatches to onResp. A matching SendAuth response
 * leads to requestWechatToken, and every other outcome ends in loginError. On success, the ids are
 * saved, a LoginSuccessEvent is posted through RxBus and the activity finishes. Requests are bound
 * to ON_DESTROY, so their callbacks stop once the activity is destroyed.
 */
package com.calrotec.yqyl.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.peltero.library.AppSetting;
import com.peltero.library.LibraryInit;
import com.peltero.library.api.ApiHelper;
import com.peltero.library.data.LoginSuccessEvent;
import com.peltero.library.data.WechatToken;
import com.peltero.library.data.WxInfo;
import com.peltero.library.ui.BaseActivity;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.MMKVUtil;
import com.peltero.library.util.RxBus;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Exceptions from handleIntent are swallowed here, so a malformed launch intent leaves
            // the activity open with no callback instead of crashing it.
            LibraryInit.getInstance().getWechatManager().api.handleIntent(getIntent(), this);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles intents delivered to an already running instance; unlike onCreate, an exception
        // here is not caught.
        LibraryInit.getInstance().getWechatManager().api.handleIntent(intent, this);
    }

    /**
     * Requests started from the WeChat side are ignored; only responses to this app's own requests
     * are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        DebugLogUtil.d("--------   " + resp.errCode);
        // ERR_OK is success, but only a SendAuth.Resp with the state of the last login request
        // carries the authorization code needed for the token exchange.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp instanceof SendAuth.Resp && ((SendAuth.Resp) resp).state != null
                    && ((SendAuth.Resp) resp).state.equals(LibraryInit.getInstance().getWechatManager().state)) {
                // The one-time authorization code is handed to getLoginParameter to build the
                // token exchange request.
                requestWechatToken(((SendAuth.Resp) resp).code);
            } else {
                // An OK response that is not an auth response, or whose state is missing or
                // different, counts as a failed login.
                loginError("出错啦，请重新登录吧");
            }

        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            loginError("微信登录授权被拒绝，登录失败");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            loginError("微信登录授权被取消，登录失败");
        } else {
            loginError("出错啦，请重新登录吧");
        }
    }

    private void requestWechatToken(String code) {
        // The call runs on the io scheduler and delivers on the main thread, so the toast and
        // finish calls in the consumers run on the UI thread.
        ApiHelper.getApiLogin().getWechatToken(LibraryInit.getInstance().getWechatManager().getLoginParameter(code))
                .compose(AndroidLifecycle.createLifecycleProvider(this).<WechatToken>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WechatToken>() {
                    @Override
                    public void accept(WechatToken wechatToken) throws Exception {
                        DebugLogUtil.d(wechatToken.toString());

                        AppSetting mySetting = LibraryInit.getInstance().getAppSetting();
                        // Both ids are set on the shared AppSetting before it is persisted, so the
                        // saved copy includes them.
                        mySetting.setUnionId(wechatToken.unionid, wechatToken.openid);
                        DebugLogUtil.d(wechatToken.unionid + " 登录成功！");
                        MMKVUtil.saveMySetting(mySetting);

                        // The event is sent before finish so subscribers hear of the login as this
                        // screen closes.
                        RxBus.getInstance().send(new LoginSuccessEvent(false));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLogUtil.e(throwable.getMessage());
                        // Any request failure, network or parsing, ends the same way as a refused
                        // authorization.
                        loginError("出错啦，请重新登录吧");
                    }
                });
    }
    private void requestInfoWithToken(String token, String openid) {
        // Fetches the WeChat user profile for the token and openid and only logs the result or
        // error; nothing is stored.
        ApiHelper.getApiLogin().getWxUserinfo(token, openid)
                .compose(AndroidLifecycle.createLifecycleProvider(this).<WxInfo>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxInfo>() {
                    @Override
                    public void accept(WxInfo wxInfo) throws Exception {
                        DebugLogUtil.d(wxInfo.toString());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLogUtil.d(throwable.getMessage());
                    }
                });
    }


    /**
     * Common exit for every failure path: shows the hint as a toast, then closes the activity.
     */
    private void loginError(String hint) {
        ToastUtil.toast(this, hint);
        finish();
    }
}
