/*
 * Creates a login endpoint proxy from the shared Retrofit instance on every call.
 */
package com.peltero.library.api;

import com.peltero.library.retrofit.ApiRetrofit;

public class ApiHelper {
    public static ApiLogin getApiLogin() {
        return ApiRetrofit.getInstance().create(ApiLogin.class);
    }
}
