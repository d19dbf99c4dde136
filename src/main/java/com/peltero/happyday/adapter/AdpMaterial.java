/*
 * Binds each DiaryMaterial to an adp_material thumbnail by loading its path with Glide;
 * AdpScanList puts this adapter in each diary row's horizontal image list.
 */
package com.peltero.happyday.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltero.happyday.R;
import com.peltero.happyday.data.DiaryMaterial;

public class AdpMaterial extends BaseQuickAdapter<DiaryMaterial, BaseViewHolder> {

    public AdpMaterial() {
        super(R.layout.adp_material);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiaryMaterial item) {
        ImageView imageview = helper.findView(R.id.img_adp_material);
        // The launcher icon stands in while the image loads, so a reused thumbnail does not
        // briefly show its old picture.
        Glide.with(imageview)
                .load(item.realmGet$path())
                .placeholder(R.mipmap.ic_launcher)//占位图片
                .into(imageview);
    }

}
