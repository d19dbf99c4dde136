/*
 * Forwards requests to show or dismiss the loading indicator to ActivityMain; any other activity,
 * or null, is ignored because the instanceof check fails.
 */
package com.peltero.happyday.util;

import android.app.Activity;

import com.peltero.happyday.ui.ActivityMain;

public class LoadingUtil {

    public static void showLoading(Activity activity) {
        if (activity instanceof ActivityMain) {
            ((ActivityMain) activity).showLoading();
        }
    }

    public static void disLoading(Activity activity) {
        if (activity instanceof ActivityMain) {
            ((ActivityMain) activity).dismissLoading();
        }
    }
}
