/*
 * Base RxJava2 observer for API calls that logs the start and end of each request and forwards
 * each emitted response to onSuccess. Every error becomes either a relogin callback or a
 * user-facing message. Errors other than ReloginException are wrapped in a new MoodaException and
 * passed to onFailed, which by default shows the message as a toast. Subclasses implement
 * onSuccess and onFailedNeedRelogin and may override onFailed.
 */
package com.peltero.library.retrofit;

import com.google.gson.JsonParseException;
import com.peltero.library.LibraryInit;
import com.peltero.library.retrofit.converter.MoodaException;
import com.peltero.library.retrofit.converter.ReloginException;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {

    private static final String BAD_NETWORK = "服务器太忙了，稍后再试吧";
    private static final String CONNECT_ERROR = "网络连接失败,请检查网络";
    private static final String CONNECT_TIMEOUT = "连接超时,稍后再试吧";
    private static final String PARSE_ERROR = "解析数据出错啦，稍后再试吧";
    private static final String RESPONSE_RETURN_ERROR = "服务器返回数据失败";
    private static final String UNKNOWN_ERROR = "未知错误";


    @Override
    public void onSubscribe(Disposable d) {
        startRequest();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T response);

    @Override
    public void onError(Throwable e) {
        // The end is logged on error as well as on completion, since RxJava delivers only one of
        // the two terminal events.
        endRequest();
        // ReloginException is tested first and bypasses onFailed entirely; a MoodaException keeps
        // its own message, while the other types map to fixed texts.
        if (e instanceof ReloginException) {
            onFailedNeedRelogin();
        } else if (e instanceof MoodaException) {
            onException(e.getMessage(), e);
        } else if (e instanceof HttpException) {
            onException(BAD_NETWORK, e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(CONNECT_ERROR, e);
        } else if (e instanceof InterruptedIOException) {
            // InterruptedIOException includes socket timeouts, which is why it maps to the timeout
            // text.
            onException(CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(PARSE_ERROR, e);
        } else {
            onException(UNKNOWN_ERROR, e);
        }
    }

    @Override
    public void onComplete() {
        endRequest();
    }

    //结束请求
    private void endRequest() {
        logRequestEnd();
    }

    //记录请求结束
    private void logRequestEnd() {
        DebugLogUtil.d("结束网络请求.........");
    }

    //开始请求
    private void startRequest() {
        logRequestStart();
    }

    private void onException(String message, Throwable throwable) {
        // onFailed receives only the chosen message, wrapped in a fresh MoodaException.
        onFailed(new MoodaException(message));
    }

    //记录请求开始
    private void logRequestStart() {
        DebugLogUtil.d("开始网络请求.........");
    }

    public void onFailed(Throwable throwable) {
        ToastUtil.toast(LibraryInit.getInstance().getApplicationContext(), throwable.getMessage());
    }

    //请求需要重新登录
    protected abstract void onFailedNeedRelogin();
}
