/*
 * OkHttp interceptor that lets a request choose its target server through the Base_URL_header_key
 * header. The header is removed, and its first value selects a base URL from a system property
 * with a default. BASE_URL_MOODA requests also get the stored token header when one exists.
 */
package com.peltero.library.retrofit.interceptor;

import com.peltero.library.LibraryInit;
import com.peltero.library.util.DebugLogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();//获取原有的baseUrl
        Request.Builder builder = request.newBuilder();
        List<String> headerValues = request.headers("Base_URL_header_key");
        HttpUrl newBaseUrl = oldHttpUrl;
        if (headerValues != null && headerValues.size() > 0) {
            builder.removeHeader("Base_URL_header_key");
            String headerValue = headerValues.get(0);
            if ("BASE_URL_MOODA".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(System.getProperty("BASE_URL_MOODA", "https://api.sample.example/open/as/"));
                if (LibraryInit.getInstance().getAppSetting().hasToken()) {
                    builder.addHeader("token", LibraryInit.getInstance().getAppSetting().getToken());
                }
            } else if ("BASE_URL_LOGIN".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(System.getProperty("BASE_URL_LOGIN", "https://api.weixin.qq.com"));
            }
            DebugLogUtil.d("newBaseUrl = " + newBaseUrl);
            // Only the scheme, host and port are swapped, so the request's path and query stay. An
            // unrecognised header value leaves the URL unchanged but still drops the header.
            HttpUrl newUrl = oldHttpUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            builder.url(newUrl);
            return chain.proceed(builder.build());
        } else {
            // Requests without the header pass through unmodified.
            return chain.proceed(request);
        }
    }

}
