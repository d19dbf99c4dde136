/*
 * Checks how a reply body's code picks a BaseObserver callback: outcome converts the JSON with
 * LocalGsonConverterFactory, passes the result through an Observable, and records which callback
 * ran.
 */
package com.peltero.library.retrofit.converter;

import static org.junit.Assert.assertEquals;

import com.peltero.happyday.data.RespCommon;
import com.peltero.library.retrofit.BaseObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The reply rules: code 200 is a success, 401 asks to log in again, any other code shows the server's msg. */
@RunWith(RobolectricTestRunner.class)
public class LocalGsonConverterTest {

    /** What a BaseObserver makes of one reply body: "ok", "relogin" or the failure message. */
    private static String outcome(String json) {
        Converter<ResponseBody, ?> converter = LocalGsonConverterFactory.create()
                .responseBodyConverter(RespCommon.class, new Annotation[0], null);
        // A one-element array lets the anonymous observer pass its result out, since it cannot
        // assign a local variable.
        String[] seen = new String[1];
        // fromCallable with no scheduler runs on subscribe in the calling thread, so seen[0] is
        // already set when it is returned.
        Observable.fromCallable(() -> (RespCommon) converter.convert(ResponseBody.create(MediaType.get("application/json"), json)))
                .subscribe(new BaseObserver<RespCommon>() {
                    @Override
                    public void onSuccess(RespCommon response) {
                        seen[0] = "ok";
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // For a failure code the recorded text is the server's msg field, as the
                        // code 400 case expects.
                        seen[0] = throwable.getMessage();
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        seen[0] = "relogin";
                    }
                });
        return seen[0];
    }

    @Test
    public void successReloginAndOtherFailure() {
        assertEquals("ok", outcome("{\"code\":200,\"msg\":\"成功\"}"));
        assertEquals("relogin", outcome("{\"code\":401,\"msg\":\"登录已失效，请重新登录\"}"));
        // Code 400 is neither 200 nor 401, so it fails and shows exactly the msg text the server
        // sent.
        assertEquals("验证码错误", outcome("{\"code\":400,\"msg\":\"验证码错误\"}"));
    }
}
