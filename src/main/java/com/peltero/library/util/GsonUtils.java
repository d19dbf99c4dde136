/*
 * Wraps one shared Gson instance for converting objects to JSON and back; gsonToList relies on the
 * caller's Type to keep the element type, since a Class cannot express a list of X.
 */
package com.peltero.library.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 转换；解析错误抛给调用者
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * @param type the list type, e.g. new TypeToken&lt;List&lt;X&gt;&gt;() {}.getType()
     */
    public static <T> List<T> gsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
