/*
 * Builds an ApiInfo proxy from the shared ApiRetrofit instance on each call.
 */
package com.peltero.happyday.api;

import com.peltero.library.retrofit.ApiRetrofit;

public class ApiUtil {

    public static ApiInfo getApiInfo() {
        return ApiRetrofit.getInstance().create(ApiInfo.class);
    }


}
