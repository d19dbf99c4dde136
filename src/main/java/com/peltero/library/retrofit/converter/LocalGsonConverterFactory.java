/*
 * Retrofit converter factory that hands the Gson TypeAdapter for each requested type to the
 * library's local request and response body converters. The Gson instance is fixed at creation;
 * create() supplies a default one and create(Gson) rejects null.
 */
package com.peltero.library.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LocalGsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static LocalGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static LocalGsonConverterFactory create(Gson gson) {
        // Fails at setup time rather than on the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        return new LocalGsonConverterFactory(gson);
    }

    private final Gson gson;

    private LocalGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Retrofit passes the body type here, so for an Observable<R> service method the adapter
        // is resolved for R.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new LocalGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies, such as @Body parameters, are serialized with the same Gson instance.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new LocalGsonRequestBodyConverter<>(gson, adapter);
    }
}
