/*
 * Wraps Navigation component calls for a view so that exceptions are caught. A failed navigate
 * shows a toast, and a failed navigateUp finishes the hosting activity when it is a
 * BaseUiActivity.
 */
package com.peltero.happyday.util;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.peltero.happyday.App;
import com.peltero.library.ui.BaseUiActivity;
import com.peltero.library.util.ToastUtil;

public class NavUtil {

    public static void navigation(View view, int id) {
        navigation(view, id, null);
    }

    public static void navigation(View view, int id, Bundle bundle) {
        try {
            Navigation.findNavController(view).navigate(id, bundle);
        } catch (Exception e) {
            ToastUtil.toast(App.getInstance().getApplicationContext(), "出错了，重试一下吧");
        }
    }

    public static void navigateUp(View view){
        if (null != view) {
            try {
                // A false return, when there is nothing to pop, is ignored. Finishing happens only
                // when an exception is thrown, for example when the view has no NavController.
                Navigation.findNavController(view).navigateUp();
            } catch (Exception e) {
                if(view.getContext() instanceof BaseUiActivity){
                    ((BaseUiActivity)view.getContext()).finish();
                }
            }
        }
    }

}
