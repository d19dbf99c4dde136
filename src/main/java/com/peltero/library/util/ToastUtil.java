/*
 * Shows a long toast through the application context, so no activity is held; a null context does
 * nothing, and failures are only logged.
 */
package com.peltero.library.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toast(Context context, String msg){
        try{
            if (context!= null){
                Toast.makeText(context.getApplicationContext(),msg,Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            DebugLogUtil.e(e.getMessage());
        }
    }
}
