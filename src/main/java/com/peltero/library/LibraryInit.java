package com.peltero.library;

import android.content.Context;

import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.MMKVUtil;
import com.peltero.library.util.WechatManager;

/**
 * Library-side singleton: the application context, the current AppSetting and the WechatManager.
 */
public class LibraryInit {

    private static LibraryInit instance;

    private Context applicationContext;
    private AppSetting appSetting;
    private WechatManager wechatManager;

    public static synchronized LibraryInit getInstance() {
        if (instance == null) {
            instance = new LibraryInit();
        }
        return instance;
    }

    /**
     * Called from Application.onCreate. The setting and the WechatManager are created again on
     * first use, from this context and the stored setting.
     */
    public synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        appSetting = null;
        wechatManager = null;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Loaded from MMKV on first use; a fresh AppSetting when nothing is stored.
     */
    public synchronized AppSetting getAppSetting() {
        if (appSetting == null) {
            appSetting = MMKVUtil.getT(MMKVUtil.MMKV_KEY_MY_SETTING, AppSetting.class);
            if (appSetting == null) {
                appSetting = new AppSetting();
            }
        }
        return appSetting;
    }

    /**
     * Replaces the current setting and saves it.
     */
    public synchronized void setAppSetting(AppSetting setting) {
        appSetting = setting;
        MMKVUtil.saveMySetting(setting);
    }

    //微信：首次使用时创建（WechatManager 的构造方法会读取 applicationContext）
    public synchronized WechatManager getWechatManager() {
        if (wechatManager == null) {
            wechatManager = new WechatManager();
        }
        return wechatManager;
    }

    /**
     * 友盟统计未接入：Umeng SDK is not part of this build, so this stand-in only logs.
     */
    public void initUmeng() {
        DebugLogUtil.d("initUmeng: 统计未接入，仅记录日志");
    }
}
