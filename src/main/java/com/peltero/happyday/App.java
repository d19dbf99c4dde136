/*
 * Application entry point that keeps a static reference to itself and sets up MMKV, the shared
 * library and Realm when the process starts.
 */
package com.peltero.happyday;

import android.app.Application;

import com.peltero.library.LibraryInit;
import com.tencent.mmkv.MMKV;

import io.realm.Realm;

public class App extends Application {

    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MMKV 先初始化，AppSetting 从 MMKV 读取
        MMKV.initialize(this);
        LibraryInit.getInstance().init(this);
        Realm.init(this);
    }
}
