/*
 * Stand-in for the WeChat app (package com.tencent.mm), a sign-in service that is not rebuilt. It
 * answers the authorization request that the open SDK's sendReq sends it (an intent for WeChat's
 * message entry carrying a SendAuth.Req and the SDK's message extras) the way WeChat does: it starts
 * <app package>.wxapi.WXEntryActivity with a SendAuth.Resp (SendAuth.Resp.toBundle) and the message
 * extras that the SDK's handleIntent checks. When the user agrees, the code comes from the server
 * stand-in (MoodaServer.issueWxCode) and is exchanged there at /sns/oauth2/access_token.
 * Putting WeChat on the device (package com.tencent.mm with its signature) is the caller's part.
 */
package com.peltero.stubs.wechat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.peltero.stubs.server.MoodaServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Arrays;

public class WeChatApp {

    private final MoodaServer server;

    public WeChatApp(MoodaServer server) {
        this.server = server;
    }

    /**
     * The user's answer to an authorization request: BaseResp.ErrCode.ERR_OK agrees (the reply
     * carries a code), ERR_AUTH_DENIED or ERR_USER_CANCEL refuse. The reply is started from context.
     */
    public void answer(Context context, Intent request, int errCode) {
        String content = request.getStringExtra(ConstantsAPI.CONTENT);
        int sdkVersion = request.getIntExtra(ConstantsAPI.SDK_VERSION, 0);
        String appPackage = request.getStringExtra(ConstantsAPI.APP_PACKAGE);
        byte[] checksum = com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, appPackage);
        if (appPackage == null || !Arrays.equals(checksum, request.getByteArrayExtra(ConstantsAPI.CHECK_SUM))) {
            throw new IllegalArgumentException("not a message of the open SDK");
        }
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        if (request.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_SENDAUTH || !req.checkArgs()) {
            throw new IllegalArgumentException("not an authorization request");
        }

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.transaction = req.transaction;
        resp.state = req.state;
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            resp.code = server.issueWxCode();
            resp.authResult = true;
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);

        String replyContent = "weixin://sendresp?appid=" + Uri.parse(content).getQueryParameter("appid");
        Intent reply = new Intent()
                .setClassName(appPackage, appPackage + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME)
                .putExtras(extras)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME)
                .putExtra(ConstantsAPI.CONTENT, replyContent)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(replyContent, Build.SDK_INT,
                        ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME))
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(reply);
    }
}
