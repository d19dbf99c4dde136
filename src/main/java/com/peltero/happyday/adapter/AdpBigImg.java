/*
 * Feeds a ViewPager2 with one full-page fragment per DiaryMaterial. setData stores the list,
 * getItemCount reports its size, and createFragment builds a BigImgAdpFragment from the path at
 * the requested index. That fragment keeps the path in its arguments and loads it with Glide when
 * its view is bound. setData does not notify the pager, so callers must set the list before the
 * pager asks for items, or notify it themselves.
 */
package com.peltero.happyday.adapter;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.Glide;
import com.peltero.happyday.R;
import com.peltero.happyday.data.DiaryMaterial;
import com.peltero.happyday.databinding.AdpFragmentBinding;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.ui.BaseFragment;

import java.util.ArrayList;

public class AdpBigImg extends FragmentStateAdapter {
    /**
     * Null until setData runs; the list is held as given, so later changes to it reach the pager
     * without another setData.
     */
    private ArrayList<DiaryMaterial> bigImgs;


    public AdpBigImg(FragmentActivity fragmentActivity) {
        super(fragmentActivity);

    }

    public AdpBigImg(Fragment fragment) {
        super(fragment);
    }

    public AdpBigImg(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setData(ArrayList<DiaryMaterial> bigImgs) {
        this.bigImgs = bigImgs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // Each call builds a new page that holds only the path string, so position must be below
        // getItemCount.
        return new BigImgAdpFragment(bigImgs.get(position).realmGet$path());
    }

    @Override
    public int getItemCount() {
        // Before setData the pager sees zero pages instead of failing on a null list.
        if (bigImgs == null) {
            return 0;
        }
        return bigImgs.size();
    }

    /**
     * One pager page showing a single image; it needs no view-model wiring, so bindingViewModel is
     * left with an empty body.
     */
    public static class BigImgAdpFragment extends BaseFragment<AdpFragmentBinding, AdpVm> {
        /**
         * For the fragment manager, which recreates a saved page with its arguments.
         */
        public BigImgAdpFragment() {
        }

        /**
         * The path passed here is the only image this page ever loads. It is kept in the
         * arguments, so a recreated page loads it too.
         */
        public BigImgAdpFragment(String url) {
            Bundle arguments = new Bundle();
            arguments.putString("url", url);
            setArguments(arguments);
        }

        @Override
        protected Class<AdpVm> vmClass() {
            return AdpVm.class;
        }

        @Override
        protected void bindingViewModel() {

        }

        @Override
        protected void onBindView(@Nullable View rootView, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // requireArguments throws IllegalStateException if no arguments were set, which only
            // happens when the no-arg constructor is used directly instead of by the fragment
            // manager.
            Glide.with(binding.shapeImgview)
                    .load(requireArguments().getString("url"))
                    .placeholder(R.mipmap.ic_launcher)//占位图片
                    .into(binding.shapeImgview);
        }

        @Override
        public int getCustomContentView() {
            return R.layout.adp_fragment;
        }

        @Override
        public String getFragmentTag() {
            return "AdpFragment";
        }


    }

    /**
     * Minimal view model for the page; it only passes the Application through to BaseViewModel.
     */
    public static class AdpVm extends BaseViewModel {
        public AdpVm(@NonNull Application application) {
            super(application);
        }
    }
}
