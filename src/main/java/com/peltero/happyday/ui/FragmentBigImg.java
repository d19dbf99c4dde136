/*
 * Shows a list of diary materials from the fragment arguments as swipeable pages with a page
 * indicator, opening on a chosen page. The caller puts the list under BIG_IMG_BUNDLE_KEY and the
 * starting index under BIG_IMG_BUNDLE_KEY_SELECTED. onBindView reads both, fills the adapter,
 * links the indicator to the pager and jumps to the index. onDestroyView unlinks the indicator
 * again.
 */
package com.peltero.happyday.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.peltero.happyday.R;
import com.peltero.happyday.adapter.AdpBigImg;
import com.peltero.happyday.data.DiaryMaterial;
import com.peltero.happyday.databinding.FragmentBigImgBinding;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.util.StringUtil;

import java.util.ArrayList;

public class FragmentBigImg extends BaseFragment<FragmentBigImgBinding, BaseViewModel> {
    /**
     * Key for a parcelable ArrayList of DiaryMaterial; if the arguments or the list are missing,
     * or the list is empty, only the title is set and the pager gets no adapter.
     */
    public static final String BIG_IMG_BUNDLE_KEY = "big_img_key";
    /**
     * Key for the starting page index; Bundle.getInt yields 0 when it is absent, so the first page
     * opens.
     */
    public static final String BIG_IMG_BUNDLE_KEY_SELECTED = "big_img_key_selected";

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_big_img;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentBigImg";
    }

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        binding.layoutNavigation.navigationBar.setTitleText("图片");

        final Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        int position = bundle.getInt(BIG_IMG_BUNDLE_KEY_SELECTED);
        ArrayList<DiaryMaterial> imgList;
        // API 33 added the type-checked getter, and older versions only offer the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imgList = bundle.getParcelableArrayList(BIG_IMG_BUNDLE_KEY, DiaryMaterial.class);
        } else {
            imgList = bundle.getParcelableArrayList(BIG_IMG_BUNDLE_KEY);
        }
        if (StringUtil.isListEmpty(imgList)) {
            return;
        }

        AdpBigImg adpBigImg = new AdpBigImg(this);
        adpBigImg.setData(imgList);
        binding.viewPage.setAdapter(adpBigImg);
        binding.indicatorView.setUpWithViewPager(binding.viewPage);


        binding.viewPage.setCurrentItem(position);

    }

    @Override
    public void onDestroyView() {
        // Unlinks the indicator while the binding still exists, before the base class tears the
        // view down.
        binding.indicatorView.releaseViewPager();
        super.onDestroyView();
    }
}
