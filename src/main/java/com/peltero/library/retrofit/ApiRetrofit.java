/*
 * Builds one shared Retrofit instance, created lazily and only once, that the library's API
 * interfaces are generated from. The private constructor sets up an OkHttpClient with long
 * timeouts, HTTP/1.1 only, body-level logging and the base-URL-switching interceptor. On API 19
 * and below it also installs a TLS 1.1/1.2 socket factory. The client is then bound to a Retrofit
 * with the local Gson converter and the RxJava2 call adapter. Callers use getInstance() and then
 * create(Class) to obtain service proxies.
 */
package com.peltero.library.retrofit;

import com.peltero.library.retrofit.converter.LocalGsonConverterFactory;
import com.peltero.library.retrofit.https.TlsCompatSocketFactory;
import com.peltero.library.retrofit.interceptor.ChangeBaseUrlInterceptor;
import com.peltero.library.util.DebugLogUtil;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRetrofit {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ApiRetrofit apiRetrofit;
    private Retrofit retrofit;

    public static ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            synchronized (ApiRetrofit.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new ApiRetrofit();
                }
            }
        }
        return apiRetrofit;
    }

    private ApiRetrofit() {
        // Catching here keeps a failing debug log from throwing out of the interceptor; the same
        // line is then sent to the error log instead.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            try {
                DebugLogUtil.d(message);
            } catch (Exception e) {
                e.printStackTrace();
                DebugLogUtil.e(message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ChangeBaseUrlInterceptor changeBaseUrl = new ChangeBaseUrlInterceptor();
        // The logging interceptor is added first, so it runs outermost and logs the request before
        // ChangeBaseUrlInterceptor strips the switch header and rewrites the host.
        builder
                .connectTimeout(60, TimeUnit.SECONDS)//连接时长
                .writeTimeout(60, TimeUnit.SECONDS)//写入时长
                .readTimeout(100, TimeUnit.SECONDS)//读取时长
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .retryOnConnectionFailure(true)
                .addInterceptor(interceptor)
                .addInterceptor(changeBaseUrl);
        //API 19及以下的系统需手动启用TLS 1.1及1.2
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                try {
                    sslContext.init(null, null, null);
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    // 使用系统默认的证书校验
                    TrustManagerFactory trustManagerFactory =
                            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init((KeyStore) null);
                    // Takes the first trust manager of the platform-default factory, loaded from
                    // the system key store, because OkHttp needs it alongside a custom socket
                    // factory.
                    X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                    // OkHttpClient客户端启用TLS 1.1及1.2
                    builder.sslSocketFactory(new TlsCompatSocketFactory(sslSocketFactory), trustManager);
                } catch (KeyManagementException e) {
                    DebugLogUtil.e(e.getMessage());
                }
            } catch (Exception e) {
                // Any other setup failure is only logged, and the client keeps OkHttp's default
                // socket factory.
                DebugLogUtil.e(e.getMessage());
            }
        }

        // Can be overridden through the BASE_URL_MOODA system property, the same one
        // ChangeBaseUrlInterceptor reads.
        retrofit = new Retrofit.Builder()
                //默认链接
                .baseUrl(System.getProperty("BASE_URL_MOODA", "https://api.sample.example/open/as/"))
                .addConverterFactory(LocalGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
    }

    public <T> T create(Class<T> cls) {
        return getInstance().retrofit.create(cls);
    }

}
