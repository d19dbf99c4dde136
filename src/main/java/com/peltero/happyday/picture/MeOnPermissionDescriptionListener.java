/*
 * Maps a permission request to a confirmation dialog for the picture library. Both overridden
 * callbacks have empty bodies, so the dialog logic lives in the private showDialog helper, which
 * builds the text, requests the permissions on confirm and closes the host activity on refusal.
 */
package com.peltero.happyday.picture;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.peltero.library.ui.dialog.CommonTextDialog;
import com.peltero.library.util.DebugLogUtil;

public class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {


    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {

    }

    @Override
    public void onDismiss(Fragment fragment) {

    }

    /**
     * Reads only permissionArray[0] to choose the wording, so the array must be non-empty. A
     * camera request gets camera text, RECORD_AUDIO gets microphone text, and any other permission
     * falls back to the storage text.
     */
    private void showDialog(String[] permissionArray,Fragment fragment){
        String title,message;
        if (TextUtils.equals(permissionArray[0],PermissionConfig.CAMERA[0])){
            title = "申请相机权限";
            message = "拍照需要相机权限";
        } else if (TextUtils.equals(permissionArray[0],Manifest.permission.RECORD_AUDIO)){
            title = "申请麦克风权限";
            message = "录音需要麦克风权限";
        } else {
            title = "申请存储权限";
            message = "上传图片需要存储权限";
        }
        // requireActivity throws when the fragment is not attached, so this must run while it is
        // still in an activity.
        FragmentActivity fragmentActivity = fragment.requireActivity();
        // The message gets a question suffix appended before it is shown. The first lambda is the
        // allow button and the second is the decline button.
        CommonTextDialog.showDialog(fragmentActivity, title, message += "，是否允许申请？", "允许申请", "暂不使用", v -> {
            // The grant and denial results are only logged, so neither path retries the request or
            // tells the caller.
            PermissionChecker.getInstance().requestPermissions(fragment, permissionArray, new PermissionResultCallback() {
                @Override
                public void onGranted() {
                    DebugLogUtil.d("------------------onGranted");
                }

                @Override
                public void onDenied() {
                    DebugLogUtil.d("------------------onDenied");
                }
            });
        },v -> {
            if (fragmentActivity != null){
                // Declining finishes the whole host activity, not only the fragment.
                fragmentActivity.finish();
            }
        });
    }

}
