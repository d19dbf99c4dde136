/*
 * Lets the signed-in user edit the profile: nickname, a code field and an avatar picked from the
 * gallery. onBindView fills the fields from the stored UserInfo and wires the save action, the
 * phone row and the camera icon. Picking an image through showImg only stores a local
 * DiaryMaterial and previews it, and nothing is uploaded until save. save checks the fields and
 * starts SaveTask, which uploads the picked image, sends the profile update, copies it into the
 * stored settings and turns the outcome into a toast, a re-login or navigating back. The
 * permission helpers drive the picker's permission prompts.
 */
package com.peltero.happyday.ui;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.peltero.happyday.App;
import com.peltero.happyday.R;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.DiaryMaterial;
import com.peltero.happyday.data.RespCommon;
import com.peltero.happyday.data.UploadImgRes;
import com.peltero.happyday.databinding.FragmentUserInfoBinding;
import com.peltero.happyday.picture.GlideEngine;
import com.peltero.happyday.picture.MeOnPermissionDescriptionListener;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.dialog.CommonTextDialog;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.MMKVUtil;
import com.peltero.library.util.PermUtil;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class FragmentUserInfo extends BaseFragment<FragmentUserInfoBinding, BaseViewModel> {

    /**
     * Local image chosen in the picker; it stays null until the user picks one, and then save
     * sends no upload.
     */
    private DiaryMaterial diaryMaterial;
    /**
     * Set by save just before SaveTask starts; the task's request and its success handler read
     * these fields, so they hold the checked values of the latest save.
     */
    private String nickName;
    private String code;

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(View view, ViewGroup container, Bundle savedInstanceState) {
        binding.navigationBar.navigationBar.addTopRightTextView(R.string.save_diary, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // Fields are prefilled only when user info is stored, and otherwise they stay as the
        // layout sets them; the phone number is shown through StringUtil.hideMiddleDigits.
        UserInfo userInfo = LibraryInit.getInstance().getAppSetting().getUserInfo();
        if (userInfo != null) {
            binding.phoneContent.setText(StringUtil.hideMiddleDigits(userInfo.mobile));
            binding.codeContent.setText(userInfo.mooda_code);
            binding.nameContent.setText(userInfo.nickname);

            updateUserIcon(userInfo.avatar);
        }
        binding.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog mode depends on whether the settings report a bound phone: 2 when
                // showBindingPhone is true and 3 otherwise, while LoginActivity opens the same
                // dialog with mode 1.
                if (LibraryInit.getInstance().getAppSetting().showBindingPhone()) {
                    //换绑
                    PhoneDialog.show(requireActivity(), 2);
                } else {
                    //绑定
                    PhoneDialog.show(requireActivity(), 3);
                }
            }
        });
        binding.imgCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImg();
            }
        });

    }

    /**
     * Checks the fields before any network work: an empty nickname, or a code shorter than 6
     * characters (for example 5), shows a toast and returns without starting the task.
     */
    private void save() {
        nickName = binding.nameContent.getText().toString();
        if (StringUtil.isEmpty(nickName)) {
            ToastUtil.toast(requireContext(), "昵称为空");
            return;
        }
        code = binding.codeContent.getText().toString();
        if (code == null || code.length() < 6) {
            ToastUtil.toast(requireContext(), "罐子编码长度不能小于6");
            return;
        }
        // The task gets the image picked so far; a null here means the profile is saved with the
        // existing avatar.
        new SaveTask(diaryMaterial).execute();
    }

    /**
     * Runs the upload and the update off the main thread and reports through an integer code: 0
     * (the field default) for success, 1 for a failed update and 2 when the server asks for a new
     * login. onPostExecute turns that code into UI.
     */
    private class SaveTask extends AsyncTask<Void, Integer, Integer> {

        /**
         * The reference taken at construction, so picking another image after save has started
         * does not change what this task uploads.
         */
        private DiaryMaterial diaryMaterial;
        /**
         * Written only by the update's failure callbacks; it stays 0 when neither of them runs.
         */
        private int resultApi;

        public SaveTask(DiaryMaterial diaryMaterial) {
            this.diaryMaterial = diaryMaterial;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work; onPostExecute dismisses it.
            LoadingUtil.showLoading(requireActivity());
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // The upload's success callback appends the server URL here, and update_user takes the
            // first entry; the list stays empty when no image was picked.
            List<String> uploadImgUrls = new ArrayList<>();
            if (diaryMaterial != null) {
                uploadImg(uploadImgUrls, diaryMaterial.realmGet$path());
            }
            update_user(uploadImgUrls);
            // Returns whatever resultApi holds once update_user returns.
            return resultApi;
        }

        /**
         * 修改用户信息
         *
         * @param uploadImgUrls
         */
        private void update_user(List<String> uploadImgUrls) {
            // The first uploaded URL wins; an empty list, for example after a failed upload, keeps
            // the avatar already stored in the settings, or none when no user info is stored.
            String url;
            if (StringUtil.isListNotEmpty(uploadImgUrls)) {
                url = uploadImgUrls.get(0);
            } else {
                UserInfo stored = LibraryInit.getInstance().getAppSetting().getUserInfo();
                url = stored == null ? null : stored.avatar;
            }
            // Sends nickname, code and the chosen avatar URL; on success the cached UserInfo is
            // patched and saved, so other screens read the new values without fetching them again.
            ApiUtil.getApiInfo().update_user(nickName, code, url)
                    .subscribe(new BaseObserver<RespCommon>() {
                        @Override
                        public void onSuccess(RespCommon respCommon) {

                            UserInfo userInfo = LibraryInit.getInstance().getAppSetting().getUserInfo();
                            // With no stored user info the server is still updated, but nothing is
                            // cached locally.
                            if (userInfo != null) {
                                userInfo.avatar = url;
                                userInfo.nickname = nickName;
                                userInfo.mooda_code = code;
                                MMKVUtil.saveMySetting(LibraryInit.getInstance().getAppSetting());
                            }
                        }

                        // Failure codes read by onPostExecute: 1 for a general failure and 2 for a
                        // session that needs a new login.
                        @Override
                        public void onFailed(Throwable throwable) {
                            resultApi = 1;
                        }

                        @Override
                        protected void onFailedNeedRelogin() {
                            resultApi = 2;
                        }
                    });
        }

        /**
         * 上传图片
         *
         * @param uploadImgUrls
         * @param uploadLocalImg
         */
        private void uploadImg(List<String> uploadImgUrls, String uploadLocalImg) {
            // Builds a one-part form with the file under the field name image and its file name
            // URL-encoded as UTF-8, so a name such as "a b.jpg" is sent as "a+b.jpg".
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            File file = new File(uploadLocalImg);
            String filename = file.getName();
            //注意转码
            try {
                filename = URLEncoder.encode(filename, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("image", filename, imageBody);
            // Only the parts list is passed to the API, not the built body; a failed upload is
            // only logged and adds no entry to the list.
            ApiUtil.getApiInfo().upload_img(builder.build().parts()).subscribe(new Consumer<UploadImgRes>() {
                @Override
                public void accept(UploadImgRes uploadImgRes) throws Exception {
                    uploadImgUrls.add(uploadImgRes.data.url);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    DebugLogUtil.e(throwable);
                }
            });
        }


        @Override
        protected void onPostExecute(Integer ret) {
            super.onPostExecute(ret);
            // Loading is dismissed before the branch, so every outcome clears it.
            LoadingUtil.disLoading(requireActivity());
            // The boxed result is unboxed here; 0 and any value other than 1 or 2 navigate back
            // from this screen.
            if (ret == 1) {
                ToastUtil.toast(requireContext(), "失败，请重试");
            } else if (ret == 2) {
                LoginActivity.openRelogin(requireContext());
            } else {
                NavUtil.navigateUp(binding.tvCode);
            }
        }
    }

    /**
     * Picks the toast by the first requested permission only: the camera permission, the
     * record-audio permission, or a storage message for anything else.
     */
    private void onDenied(String[] permissionArray) {
        String message = "";
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            message = "缺少相机权限\n无法拍照";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            message = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
        } else {
            message = "无存储权限\n可在手机设置-权限管理页授权";
        }
        ToastUtil.toast(App.getInstance(), message);
    }

    /**
     * Shows an explanation before asking the system: allow runs the real permission request and
     * reports its grant or denial back to the picker through call, while declining finishes the
     * host activity without reporting a result.
     */
    private void showDialog(String[] permissionArray, Fragment fragment, OnRequestPermissionListener call) {
        String title;
        String content;
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            title = "申请相机权限";
            content = "拍照需要相机权限";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            title = "申请麦克风权限";
            content = "录音需要麦克风权限";
        } else {
            title = "申请存储权限";
            content = "上传图片需要存储权限";
        }
        FragmentActivity activity = fragment.requireActivity();
        CommonTextDialog
                .showDialog(
                        activity,
                        title,
                        content + "，是否允许申请？",
                        "允许申请",
                        "暂不使用",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionChecker.getInstance()
                                        .requestPermissions(fragment, permissionArray, new PermissionResultCallback() {
                                            @Override
                                            public void onGranted() {
                                                call.onCall(permissionArray, true);
                                            }

                                            @Override
                                            public void onDenied() {
                                                call.onCall(permissionArray, false);
                                            }
                                        });
                            }
                        }
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        });
    }

    /**
     * Used when the picker's permission check routes to settings: the go button opens this app's
     * system details page, where permissions can be granted by hand, and declining finishes the
     * host activity.
     */
    private void showNoPerDialog(Fragment fragment, String message) {
        CommonTextDialog
                .showDialog(
                        fragment.requireActivity(),
                        message,
                        "应用缺乏必要的权限，是否前往手动授予该权限？",
                        "前往",
                        "暂不使用",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A URI of the form package:<name> selects this app's page among
                                // the application details screens.
                                intent.setData(Uri.fromParts("package", App.getInstance().getPackageName(), null));
                                fragment.startActivity(intent);
                            }
                        }
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fragment.requireActivity().finish();
                            }
                        });
    }

    /**
     * Opens the picker for a single image, with Glide drawing the thumbnails. This code handles
     * the permission checks rather than the picker: permissions already granted proceed at once,
     * otherwise the PermUtil rationale check chooses between the settings dialog and the
     * explanation dialog, and denials end in a toast from onDenied.
     */
    private void showImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
                        FragmentUserInfo.this.onDenied(permissionArray);
                    }
                })
                .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                    @Override
                    public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                        if (hasPermissions(fragment, permissionArray)) {
                            call.onCall(permissionArray, true);
                        } else {
                            if (PermUtil.shouldShowRequestPermissionRationale(fragment.requireActivity(), permissionArray)) {
                                showNoPerDialog(fragment, "权限已被设置为不再询问！");
                            } else {
                                showDialog(permissionArray, fragment, call);
                            }
                        }
                    }

                    @Override
                    public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                        return PermUtil.hasPermissions(App.getInstance(), permissionArray);
                    }
                })
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban compresses each source, and ignoreBy(0) sets the size threshold to
                        // 0 KB so no file is skipped for being small; each result is reported
                        // keyed by its source, with a null path on error.
                        Luban.with(context).load(source)
                                .ignoreBy(0)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File file) {
                                        // With a null listener the compressed path is not
                                        // reported.
                                        if (call != null) {
                                            call.onCallback(source, file.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) {
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        DebugLogUtil.d("result");
                        // Only the first item is used, matching the limit of one; the pick is kept
                        // for SaveTask and previewed at once.
                        if (StringUtil.isListNotEmpty(result)) {
                            FragmentUserInfo.this.diaryMaterial = new DiaryMaterial(getPath(result.get(0)), "1");
                            updateUserIcon(diaryMaterial.realmGet$path());
                        }
                    }

                    // Prefers the compressed file and falls back to the real path when no
                    // compressed path is set.
                    private String getPath(LocalMedia localMedia) {
                        String compressPath = localMedia.getCompressPath();
                        if (StringUtil.isEmpty(compressPath)) {
                            compressPath = localMedia.getRealPath();
                        }
                        return compressPath;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Null or empty URIs are ignored, so the current image stays; the launcher icon shows while
     * Glide loads.
     */
    private void updateUserIcon(String uri) {
        if (StringUtil.isNotEmpty(uri)) {
            Glide.with(binding.shapeImgview).load(uri)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(binding.shapeImgview);
        }
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_user_info;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentUserInfo";
    }

}
