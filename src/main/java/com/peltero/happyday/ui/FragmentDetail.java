/*
 * Shows one diary entry taken from the static FragmentAddDiary.cacheDiary. It loads that entry
 * into the AddDiaryVm and fills in the date, time, emote title, emote image and up to three image
 * slots. When the "share" argument is true, a top-right action renders layoutShare to a bitmap,
 * saves it and shares it. Below Android R it first checks for storage permission, and
 * onRequestPermissionsResult resumes the share once permission is granted. Tapping an image slot
 * opens the big-image screen with every material and the tapped index. cacheDiary must be set
 * before this fragment binds, because every field shown is read from it.
 */
package com.peltero.happyday.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.peltero.happyday.R;
import com.peltero.happyday.data.DataEmote;
import com.peltero.happyday.data.DiaryMaterial;
import com.peltero.happyday.databinding.FragmentDetailBinding;
import com.peltero.happyday.ui.vm.AddDiaryVm;
import com.peltero.happyday.util.FileUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.ui.dialog.CommonTextDialog;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import java.util.ArrayList;

public class FragmentDetail extends BaseFragment<FragmentDetailBinding, AddDiaryVm> {

    @Override
    protected Class<AddDiaryVm> vmClass() {
        return AddDiaryVm.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(@NonNull View view, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // The share action is added only when arguments exist and hold share=true; a missing
        // bundle or a missing key leaves the bar without it.
        if (arg != null && arg.getBoolean("share")) {
            binding.navigationBar.navigationBar.addTopRightTextView(R.string.save_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    // From Android R on, sharing runs straight away with no storage permission
                    // check; older versions need WRITE_EXTERNAL_STORAGE granted first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        doShare();
                    } else {
                        if (PermissionUtil.hasPermissions(requireContext(), permission)) {
                            doShare();
                        } else {
                            // Without the permission, an explanation dialog comes first and only
                            // its confirm button triggers the system request; the cancel action is
                            // null, so declining does nothing more here.
                            CommonTextDialog.showDialog(requireActivity(),
                                    "申请权限提示",
                                    "分享功能将把心情生成图片后，保存至相册，因此需要存储权限，是否允许申请？",
                                    "允许申请",
                                    "暂不使用", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Request code 2000 must match the check in
                                            // onRequestPermissionsResult, which calls doShare when
                                            // the permission is granted.
                                            requestPermissions(new String[]{permission}, 2000);
                                        }
                                    }, null);
                        }
                    }
                }
            });
        }
        //加载界面
        binding.navigationBar.navigationBar.setTitleText("");
        // The diary must reach the view model before updateDiaryDateUi, which reads the formatted
        // date back from it.
        viewModel.setDiaryData(FragmentAddDiary.cacheDiary);
        updateDiaryDateUi();
        binding.diaryTime.setText(StringUtil.getTime(FragmentAddDiary.cacheDiary.realmGet$updateDate()));
        // Looks up the emote definition by the diary's mooda_phiz type; its title fills the note,
        // and its url_phiz is used both for the header image and for every image slot's overlay.
        DataEmote dataEmote = ActivityMain.getDataEmoteByType(FragmentAddDiary.cacheDiary.realmGet$mooda_phiz());
        binding.tvEmoteNote.setText(dataEmote.realmGet$title());
        binding.edtDiary.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The listener returns false, so the event still reaches the text's own scrolling movement
        // method; it only toggles interception on the view two levels up.
        binding.edtDiary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 按下或滑动时阻止外层布局拦截，让文本自身滚动
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    getGrandparent(v).requestDisallowInterceptTouchEvent(true);
                }
                // On ACTION_UP, interception is allowed again so the outer layout can scroll on
                // the next gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getGrandparent(v).requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }

            ViewParent getGrandparent(View view) {
                return view.getParent().getParent();
            }
        });
        Glide.with(view.getContext()).load(dataEmote.realmGet$url_phiz()).into(binding.imgEmote);
        // A null material list leaves the three slots as the layout defines them and skips all
        // image loading.
        if (FragmentAddDiary.cacheDiary.realmGet$material() != null) {
            int count = FragmentAddDiary.cacheDiary.realmGet$material().size();
            // At most three slots are shown; with 5 materials, slots 0 to 2 show items 0 to 2,
            // while openBigImg still passes all 5.
            if (count >= 3) {
                binding.layoutImg0.setVisibility(View.VISIBLE);
                binding.layoutImg1.setVisibility(View.VISIBLE);
                binding.layoutImg2.setVisibility(View.VISIBLE);
                loadImgSlot(FragmentAddDiary.cacheDiary.realmGet$material().get(0),
                        binding.img0, binding.img0Emo, dataEmote.realmGet$url_phiz());
                loadImgSlot(FragmentAddDiary.cacheDiary.realmGet$material().get(1),
                        binding.img1, binding.img1Emo, dataEmote.realmGet$url_phiz());
                loadImgSlot(FragmentAddDiary.cacheDiary.realmGet$material().get(2),
                        binding.img2, binding.img2Emo, dataEmote.realmGet$url_phiz());
            } else if (count == 2) {
                binding.layoutImg0.setVisibility(View.VISIBLE);
                binding.layoutImg1.setVisibility(View.VISIBLE);
                binding.layoutImg2.setVisibility(View.GONE);
                loadImgSlot(FragmentAddDiary.cacheDiary.realmGet$material().get(0),
                        binding.img0, binding.img0Emo, dataEmote.realmGet$url_phiz());
                loadImgSlot(FragmentAddDiary.cacheDiary.realmGet$material().get(1),
                        binding.img1, binding.img1Emo, dataEmote.realmGet$url_phiz());
            } else if (count == 1) {
                binding.layoutImg0.setVisibility(View.VISIBLE);
                loadImgSlot(FragmentAddDiary.cacheDiary.realmGet$material().get(0),
                        binding.img0, binding.img0Emo, dataEmote.realmGet$url_phiz());
                binding.layoutImg1.setVisibility(View.GONE);
                binding.layoutImg2.setVisibility(View.GONE);
            }

        }
        // Click listeners are set whatever the count, and each passes its slot position as the
        // selected index.
        binding.layoutImg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBigImg(0);
            }
        });
        binding.layoutImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBigImg(1);
            }
        });
        binding.layoutImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBigImg(2);
            }
        });
    }

    private void openBigImg(int index) {
        Bundle bundle = new Bundle();
        // The materials are copied into a plain ArrayList so they can go into the Bundle as a
        // Parcelable list; the receiving screen must use these same two keys.
        bundle.putParcelableArrayList("big_img_key", new ArrayList<DiaryMaterial>(FragmentAddDiary.cacheDiary.realmGet$material()));
        bundle.putInt("big_img_key_selected", index);
        NavUtil.navigation(binding.layoutImg0, R.id.navigation_big_img, bundle);
    }

    private void loadImgSlot(DiaryMaterial diaryMaterial, ImageView img, ImageView emote, String url) {
        // Each slot shows the material's own file path plus the diary's emote image drawn over it.
        Glide.with(img).load(diaryMaterial.realmGet$path()).into(img);
        Glide.with(emote).load(url).into(emote);
    }

    private void updateDiaryDateUi() {
        binding.tvDate.setText(viewModel.getDiaryDateCs());
    }

    private void doShare() {
        try {
            // Renders layoutShare as it currently appears on screen; any exception from rendering,
            // saving or sharing is only logged, so the user sees no message.
            Bitmap bitmap = FileUtil.loadBitmapFromView(binding.layoutShare);
            FileUtil.share(getActivity(), FileUtil.saveBitmap(bitmap, requireContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sharing resumes only for request code 2000 with the first result granted; every other
        // case, including an empty result array, shows the no-permission toast.
        if (2000 == requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doShare();
        } else {
            ToastUtil.toast(requireContext(), "无权限");
        }
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_detail;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentDetail";
    }
}
