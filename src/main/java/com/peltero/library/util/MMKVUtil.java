/*
 * Persists objects as JSON strings in the default MMKV instance, converting with GsonUtils in both
 * directions. Readers return null when the store has no keys, when the key is absent or when any
 * step throws; errors are logged rather than passed to the caller. saveMySetting stores the
 * AppSetting under a fixed key, which getT can read back using the same key.
 */
package com.peltero.library.util;

import com.tencent.mmkv.MMKV;
import com.peltero.library.AppSetting;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 数据存储
 */
public class MMKVUtil {

    public final static String MMKV_KEY_MY_SETTING = "MMKV_KEY_MY_SETTING";
    public final static String MMKV_KEY_ORDER_MANAGER = "MMKV_KEY_ORDER_MANAGER_MAP";

    public static void saveMySetting(AppSetting appSetting) {
        saveT(MMKV_KEY_MY_SETTING, appSetting);
    }

    public static <T> T getT(String key, Class<T> clazz) {
        T result = null;
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            // A null key list is treated as an empty store, returning null before the lookup.
            String[] allKeys = mmkv.allKeys();
            if (allKeys == null) {
                return result;
            }
            if (mmkv.contains(key)) {
                String json = mmkv.getString(key, null);
                DebugLogUtil.d(json);
                if (json != null) {
                    result = GsonUtils.GsonToBean(json, clazz);
                }
            }
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
        return result;
    }

    //获取集合
    public static <T> List<T> getListT(String key, Type type) {
        List<T> list = null;
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            String[] allKeys = mmkv.allKeys();
            if (allKeys == null) {
                return list;
            }
            if (mmkv.contains(key)) {
                String json = mmkv.getString(key, null);
                DebugLogUtil.d(json);
                if (json != null) {
                    list = GsonUtils.gsonToList(json, type);
                }
            }
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
        return list;
    }

    /**
     * A serialisation failure is logged and writes nothing; on success the new JSON replaces any
     * earlier value for the key.
     */
    public static <T> void saveT(String key, T value) {
        try {
            String json = GsonUtils.GsonToString(value);
            MMKV kv = MMKV.defaultMMKV();
            kv.putString(key, json);
        } catch (Exception e) {
            DebugLogUtil.e(e);
        }
    }
}
