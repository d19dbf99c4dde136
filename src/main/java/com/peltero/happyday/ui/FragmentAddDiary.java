/*
 * Form screen for writing a new diary entry or editing an existing one, with title, text, emotion
 * value, date, emote and photos. The two static fields carry the diary being edited and the chosen
 * emote, and onBindView reads both to fill the form. Saving checks the form on the UI thread. A
 * SaveDiaryTask then uploads local photos, calls the add or update endpoint, stores the result in
 * Realm and reports an integer code that onPostExecute turns into a toast, a relogin or a return
 * to the previous screen. Photo picking sends its permission prompts through this fragment's own
 * dialogs and compresses each image before it joins the list.
 */
package com.peltero.happyday.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.peltero.happyday.adapter.AdpAddImg;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.DataEmote;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.data.DiaryMaterial;
import com.peltero.happyday.data.EventDiary;
import com.peltero.happyday.data.Mat;
import com.peltero.happyday.data.ParamAddDiary;
import com.peltero.happyday.data.RespAddDiary;
import com.peltero.happyday.data.UploadImgRes;
import com.peltero.happyday.databinding.FragmentAddDiaryBinding;
import com.peltero.happyday.picture.GlideEngine;
import com.peltero.happyday.picture.MeOnPermissionDescriptionListener;
import com.peltero.happyday.real.RealmThreadSaveDiary;
import com.peltero.happyday.ui.vm.AddDiaryVm;
import com.peltero.happyday.ui.widget.DateDismissListener;
import com.peltero.happyday.ui.widget.DatePickSheet;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.LibraryInit;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.dialog.CommonTextDialog;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.GsonUtils;
import com.peltero.library.util.PermUtil;
import com.peltero.library.util.RxBus;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.functions.Consumer;
import io.realm.RealmList;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class FragmentAddDiary extends BaseFragment<FragmentAddDiaryBinding, AddDiaryVm> {
    /**
     * Shared with whatever opens this screen. A non-null value makes the save an edit (isEdit),
     * and its materials are preloaded into the image list.
     */
    public static Diary cacheDiary;
    /**
     * The chosen emote, read when the view is bound, when saving and when building the saved
     * Diary. saveDiary refuses to save while it is null.
     */
    public static DataEmote cacheDataEmote;
    /**
     * Created on first use by getOnDateChangedListener and reused for every later date sheet.
     */
    private DateDismissListener onDateChangedListener;
    /**
     * Holds the DiaryMaterial list (local paths or http URLs) that saveDiary copies into the
     * request.
     */
    private AdpAddImg adpAddImg;

    @Override
    protected Class<AddDiaryVm> vmClass() {
        return AddDiaryVm.class;
    }

    @Override
    protected void bindingViewModel() {
        // Exposes the view model to the layout's data binding.
        binding.setVm(viewModel);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogUtil.d("mira-----onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        DebugLogUtil.d("mira-----onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onBindView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Empty title; the only toolbar action is the top-right save text.
        binding.navigationBar.navigationBar.setTitleText("");
        binding.navigationBar.navigationBar.addTopRightTextView(R.string.save_diary, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDiary();
            }
        });
        binding.imgEmote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this form for the emote screen. updateEmote shows the chosen emote the
                // next time this view is bound.
                NavUtil.navigation(binding.imgEmote, R.id.navigation_emote);
            }
        });
        binding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendar();
            }
        });
        binding.imgCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        // Passes the edited diary, or null for a new one, to the view model before the date label
        // below reads from it.
        viewModel.setDiaryData(cacheDiary);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycler.setLayoutManager(layoutManager);
        // The adapter outlives a rebuilt view (the emote picker's round trip), so photos added
        // on the form stay.
        if (adpAddImg == null) {
            adpAddImg = new AdpAddImg();

            // Materials are preloaded only when the adapter is first created, so binding the view
            // again does not add them twice.
            if (cacheDiary != null) {
                adpAddImg.addData(cacheDiary.realmGet$material());
            }
        }
        binding.recycler.setAdapter(adpAddImg);
        // Both refreshes run on every bind, so a date or emote chosen before the view was rebuilt
        // is shown again.
        updateDiaryDateUi();
        updateEmote();
    }

    /**
     * Picks the toast text from the first requested permission alone: camera, then audio, and
     * anything else is treated as storage.
     */
    private void onDenied(String[] permissions) {
        String msg = "";
        if (TextUtils.equals(permissions[0], PermissionConfig.CAMERA[0])) {
            msg = "缺少相机权限\n无法拍照";
        } else if (TextUtils.equals(permissions[0], "android.permission.RECORD_AUDIO")) {
            msg = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
        } else {
            msg = "无存储权限\n可在手机设置-权限管理页授权";
        }
        ToastUtil.toast(App.getInstance(), msg);
    }

    /**
     * Explains a permission before asking the system for it. The choice made in the system dialog
     * is passed back to the picker through call.
     */
    private void showDialog(final String[] permissionArray, final Fragment fragment, final OnRequestPermissionListener
            call) {
        String title;
        String content;
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            title = "申请相机权限";
            content = "拍照需要相机权限";
        } else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
            title = "申请麦克风权限";
            content = "录音需要麦克风权限";
        } else {
            title = "申请存储权限";
            content = "上传图片需要存储权限";
        }
        FragmentActivity fragmentActivity = fragment.requireActivity();
        CommonTextDialog.showDialog(fragmentActivity, title, content + "，是否允许申请？", "允许申请", "暂不使用", new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker continues or stops depending on the boolean given to
                        // call.onCall.
                        PermissionChecker.getInstance().requestPermissions(fragment, permissionArray, new
                                PermissionResultCallback() {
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
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining closes the whole host activity, not just the picker.
                        if (fragmentActivity != null) {
                            fragmentActivity.finish();
                        }
                    }
                });
    }

    /**
     * Offers the system settings page when the permission can no longer be requested from within
     * the app; declining closes the host activity.
     */
    private void showNoPerDialog(final Fragment fragment, String title) {
        CommonTextDialog.showDialog(fragment.requireActivity(), title, "应用缺乏必要的权限，是否前往手动授予该权限？", "前往", "暂不使用",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens this app's details page in system settings. The picker's callback
                        // is not invoked on this path.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", App.getInstance().getPackageName(), null));
                        fragment.startActivity(intent);

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.requireActivity().finish();
                    }
                });
    }

    private void selectImage() {
        // Images only, at most three per pick, loaded through Glide. Permission prompts, denials
        // and compression are all handled by the listeners chained below.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine
                .createGlideEngine()).setMaxSelectNum(3).setPermissionDescriptionListener(new MeOnPermissionDescriptionListener()).setPermissionDeniedListener(new OnPermissionDeniedListener() {
            @Override
            public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
                FragmentAddDiary.this.onDenied(permissionArray);
            }
        }).setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
            @Override
            public void requestPermission(final Fragment fragment, final String[] permissionArray, final OnRequestPermissionListener call) {
                // Already granted: the picker proceeds at once. Otherwise the rationale check
                // chooses between the settings dialog and the explain-then-request dialog.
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
        }).setCompressEngine(new CompressFileEngine() {
            @Override
            public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                // Luban's ignoreBy(0) sets the skip threshold to zero kilobytes, so every picked
                // image is passed through compression regardless of size.
                Luban.with(context).load(source).ignoreBy(0).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // On error the callback gets a null path; getPath below falls back to
                            // the real path whenever the compressed path is empty.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
            }
        }).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                DebugLogUtil.d("result");
                List<DiaryMaterial> list = new ArrayList<>();
                for (LocalMedia localMedia : result) {
                    list.add(new DiaryMaterial(getPath(localMedia), "1"));
                }
                // New picks are appended after what is already listed, so several picks accumulate
                // in the adapter.
                adpAddImg.addData(list);
            }

            private String getPath(LocalMedia localMedia) {
                String path = localMedia.getCompressPath();
                if (StringUtil.isEmpty(path)) {
                    path = localMedia.getRealPath();
                }
                return path;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void updateEmote() {
        // Nothing is shown until an emote has been chosen; the view keeps its layout default.
        if (cacheDataEmote != null) {
            binding.tvEmoteNote.setText(cacheDataEmote.realmGet$title());
            Glide.with(binding.imgEmote).load(cacheDataEmote.realmGet$url_phiz()).into(binding.imgEmote);
        }
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_add_diary;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentAddDiary";
    }

    private void showCalendar() {
        new DatePickSheet(requireContext(), getOnDateChangedListener()).show();
    }

    private DateDismissListener getOnDateChangedListener() {
        if (onDateChangedListener == null) {
            onDateChangedListener = new DateDismissListener() {
                @Override
                protected void dateChanged(int year, int month, int day) {
                    // A year of 0 is taken as no date chosen, and the current date stays as it is.
                    if (year == 0) {
                        return;
                    }
                    // month arrives 1-based; the weekday helper is given month - 1.
                    String week = StringUtil.getEeee(year, month - 1, day);
                    // Zero-padding to two digits: month 3 gives "03", month 11 stays "11"; day 7
                    // gives "07".
                    String monthStr = month < 10 ? ("0" + month) : String.valueOf(month);
                    String dayStr = day < 10 ? ("0" + day) : String.valueOf(day);

                    // Stored as year-MM-dd-weekday. The view model derives both the label and the
                    // API date from this value.
                    viewModel.setDiaryDate(year + "-" + monthStr + "-" + dayStr + "-" + week);
                    updateDiaryDateUi();
                }
            };
        }

        return onDateChangedListener;
    }

    private void updateDiaryDateUi() {
        binding.tvDate.setText(viewModel.getDiaryDateCs());
    }

    private void saveDiary() {
        // Checks run in order: title, date, emote. The first one that fails shows its toast and
        // stops the save. Diary text and emotion value may be empty.
        String title = binding.editDiaryTitle.getText().toString().trim();
        if (StringUtil.isEmpty(title)) {
            ToastUtil.toast(requireContext(), "请输入日记标题");
            return;
        }
        if (StringUtil.isEmpty(viewModel.getDiaryDate())) {
            ToastUtil.toast(requireContext(), "未选择日期");
            return;
        }
        if (cacheDataEmote == null) {
            ToastUtil.toast(requireContext(), "请选择表情");
            return;
        }
        String diary = binding.edtDiary.getText().toString().trim();
        String qingxuzhi = Objects.requireNonNull(binding.edtQingxuzhi.getText()).toString().trim();
        RealmList<DiaryMaterial> materials = new RealmList<>();
        // The list is copied, so later adapter changes do not reach the task's parameters.
        materials.addAll(adpAddImg.getData());
        // The last argument is true exactly when an existing diary is being edited, which makes
        // the task take the update path.
        ParamAddDiary paramAddDiary = new ParamAddDiary(title, diary, qingxuzhi, viewModel.getApiDiaryDate(),
                materials, cacheDataEmote.realmGet$mooda_phiz(), cacheDiary != null);

        new SaveDiaryTask(paramAddDiary).execute();


    }

    /**
     * Runs the network save off the UI thread. onPreExecute and onPostExecute bracket it with a
     * loading dialog, and results pass between the threads through the resultApi and diary fields.
     */
    private class SaveDiaryTask extends AsyncTask<Void, Integer, Integer> {
        private ParamAddDiary paramAddDiary;
        /**
         * 0 (default) means success, 1 means request failed, 2 means login needed, 3 means an edit
         * with nothing changed. onPostExecute branches on these values.
         */
        private int resultApi;
        /**
         * Set only on success and sent in the EventDiary.
         */
        private Diary diary;

        public SaveDiaryTask(ParamAddDiary paramAddDiary) {
            this.paramAddDiary = paramAddDiary;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingUtil.showLoading(requireActivity());
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            // Uploaded URLs come first and kept web URLs after them. Example: one http image plus
            // two local ones that both upload give [upload1, upload2, http]. With no local images,
            // mats stays empty.
            List<Mat> mats = new ArrayList<>();
            if (paramAddDiary.material != null) {
                List<Mat> webImg = new ArrayList<>();
                for (DiaryMaterial diaryMaterial : paramAddDiary.material) {
                    if (diaryMaterial.realmGet$path().startsWith("http")) {// 网上下载的图片 无需上传
                        webImg.add(new Mat(diaryMaterial.realmGet$path()));
                    } else {
                        uploadImg(mats, diaryMaterial.realmGet$path());
                    }
                }
                if (mats.size() > 0) {// 有新上传的图片时才附上已有的网络图片
                    mats.addAll(webImg);
                }
            }
            // An empty mats means an edit leaves the stored materials alone, while a new diary is
            // sent with an empty list.
            if (paramAddDiary.isEdit) {
                editDiary(mats);
            } else {
                addDiary(mats);
            }
            // Still 0 unless an observer or the no-change check set a code.
            return resultApi;
        }

        private void uploadImg(List<Mat> mats, String path) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // 设置类型
            builder.setType(MultipartBody.FORM);
            // 获取文件对象
            File file = new File(path);
            // 给定义了文件名
            String filename = file.getName();
            try {
                // URL-encodes the file name, so a space becomes "+". If encoding fails, the raw
                // name is used.
                filename = URLEncoder.encode(filename, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.addFormDataPart("image", filename, RequestBody.create(MediaType.parse("multipart/form-data"),
                    file));


            // Only a successful upload adds its returned URL to mats. A failure is logged and that
            // image is left out of the saved list.
            ApiUtil.getApiInfo().upload_img(builder.build().parts()).subscribe(new Consumer<UploadImgRes>() {
                @Override
                public void accept(UploadImgRes uploadImgRes) throws Exception {
                    mats.add(new Mat(uploadImgRes.data.url));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    DebugLogUtil.e(throwable);
                }
            });
        }

        private void addDiary(List<Mat> mats) {
            // Materials are sent as a JSON string of Mat objects.
            ApiUtil.getApiInfo().add_diary(paramAddDiary.mooda_phiz, paramAddDiary.title, paramAddDiary.diaryContent
                    , paramAddDiary.qingXuZhi, paramAddDiary.apiDiaryDate, GsonUtils.GsonToString(mats)).subscribe(new BaseObserver<RespAddDiary>() {
                @Override
                public void onSuccess(RespAddDiary diaryResponse) {
                    // Built from the server's id, update time and material list plus the fields
                    // entered locally.
                    Diary diary = new Diary(diaryResponse.data.updateDate, diaryResponse.data.diary_id, cacheDataEmote.realmGet$mooda_phiz(), paramAddDiary.title,
                            paramAddDiary.diaryContent, viewModel.getApiDiaryDate(), paramAddDiary.qingXuZhi, diaryResponse.data.material);
                    // Passes the server's update time to the app settings through
                    // firstSetRequestTime.
                    LibraryInit.getInstance().getAppSetting().firstSetRequestTime(diaryResponse.data.updateDate);
                    RealmThreadSaveDiary.saveRealmData(diary);
                    SaveDiaryTask.this.diary = diary;
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // Turned into a retry toast by onPostExecute.
                    resultApi = 1;
                }

                @Override
                protected void onFailedNeedRelogin() {
                    // onPostExecute opens the relogin screen for this code.
                    resultApi = 2;
                }
            });
        }

        private void editDiary(List<Mat> mats) {
            // diary_id, mooda_phiz and mooda_date are always sent. Title, content and emotion are
            // sent only when they differ from the cached diary, and materials only when mats is
            // not empty.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // 设置类型
            builder.setType(MultipartBody.FORM);
            // 追加参数
            builder.addFormDataPart("diary_id", "" + cacheDiary.realmGet$diary_id());
            builder.addFormDataPart("mooda_phiz", paramAddDiary.mooda_phiz);
            builder.addFormDataPart("mooda_date", paramAddDiary.apiDiaryDate);
            // Emote and date changes count even though those fields are sent anyway. Example: only
            // the title edited gives a count of 1 and a form of diary_id, mooda_phiz, mooda_date
            // and mooda_title.
            int changedParamCount = 0;
            if (StringUtil.isNotEquals(paramAddDiary.mooda_phiz, cacheDiary.realmGet$mooda_phiz())) {
                changedParamCount++;
            }
            if (StringUtil.isNotEquals(paramAddDiary.title, cacheDiary.realmGet$mooda_title())) {
                builder.addFormDataPart("mooda_title", paramAddDiary.title);
                changedParamCount++;
            }
            if (StringUtil.isNotEquals(paramAddDiary.diaryContent, cacheDiary.realmGet$mooda_content())) {
                builder.addFormDataPart("mooda_content", paramAddDiary.diaryContent);
                changedParamCount++;
            }
            if (StringUtil.isNotEquals(paramAddDiary.qingXuZhi, cacheDiary.realmGet$emotion())) {
                builder.addFormDataPart("emotion", paramAddDiary.qingXuZhi);
                changedParamCount++;
            }
            if (StringUtil.isNotEquals(paramAddDiary.apiDiaryDate, cacheDiary.realmGet$mooda_date())) {
                changedParamCount++;
            }
            if (mats.size() > 0) {
                builder.addFormDataPart("material", GsonUtils.GsonToString(mats));
                changedParamCount++;
            }
            // No request is made; onPostExecute just goes back without posting an EventDiary.
            if (changedParamCount == 0) {
                DebugLogUtil.d("未修改任何内容");
                resultApi = 3;
                return;
            }

            ApiUtil.getApiInfo().update_diary(builder.build().parts()).subscribe(new BaseObserver<RespAddDiary>() {
                @Override
                public void onSuccess(RespAddDiary diaryResponse) {
                    // Replaces the materials only when the response carries some; otherwise the
                    // overload without materials is used.
                    if (StringUtil.isListNotEmpty(diaryResponse.data.material)) {
                        cacheDiary.update(diaryResponse.data.updateDate, paramAddDiary.mooda_phiz, paramAddDiary.title, paramAddDiary.diaryContent, paramAddDiary.apiDiaryDate
                                , paramAddDiary.qingXuZhi, diaryResponse.data.material);
                    } else {
                        cacheDiary.update(diaryResponse.data.updateDate, paramAddDiary.mooda_phiz, paramAddDiary.title, paramAddDiary.diaryContent, paramAddDiary.apiDiaryDate
                                , paramAddDiary.qingXuZhi);
                    }
                    RealmThreadSaveDiary.saveRealmData(cacheDiary);
                    // Edits the shared cached instance itself, so the event carries that same
                    // object.
                    diary = cacheDiary;
                }

                @Override
                public void onFailed(Throwable throwable) {
                    DebugLogUtil.e(throwable);
                    resultApi = 1;
                }

                @Override
                protected void onFailedNeedRelogin() {
                    resultApi = 2;
                }
            });
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The diary is saved already; the screen that asked is gone, together with its
            // loading dialog.
            if (binding == null) {
                return;
            }
            LoadingUtil.disLoading(requireActivity());
            if (result == 1) {
                ToastUtil.toast(requireContext(), "失败，请重试");
            } else if (result == 2) {
                LoginActivity.openRelogin(requireContext());
            } else if (result == 3) {
                NavUtil.navigateUp(binding.imgEmote);
            } else {
                // Subscribers to the bus receive the saved diary before this screen goes back.
                RxBus.getInstance().send(new EventDiary(!paramAddDiary.isEdit, diary));
                NavUtil.navigateUp(binding.imgEmote);
            }
        }
    }
}
