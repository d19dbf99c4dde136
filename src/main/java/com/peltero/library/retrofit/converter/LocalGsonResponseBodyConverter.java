/*
 * Parses a response body with the Gson TypeAdapter, requires the whole document to be consumed,
 * and closes the body whether parsing succeeds or fails. A parsed BaseResponse that reports
 * failure is not returned: code 401 becomes a ReloginException and any other failure a
 * MoodaException, both carrying getResponseMsg().
 */
package com.peltero.library.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.peltero.library.retrofit.BaseResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Parses the body like Retrofit's Gson converter, then turns a reply that is not a success into
 * the exception BaseObserver routes: ReloginException or MoodaException.
 */
final class LocalGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    /**
     * 服务器要求重新登录的返回码
     */
    private static final int CODE_RELOGIN = 401;

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    LocalGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T result;
        try {
            result = adapter.read(jsonReader);
            // Trailing content after the first value, such as a second object, fails the parse
            // rather than being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            value.close();
        }
        // Results that are not a BaseResponse pass through unchecked, and a successful reply is
        // returned as parsed.
        if (result instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) result;
            if (!response.isSuccess()) {
                if (response.code == CODE_RELOGIN) {
                    throw new ReloginException(response.getResponseMsg());
                }
                throw new MoodaException(response.getResponseMsg());
            }
        }
        return result;
    }
}
