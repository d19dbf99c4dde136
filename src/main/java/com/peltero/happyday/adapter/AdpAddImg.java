/*
 * Binds each DiaryMaterial to one adp_add_img row by loading the item's stored path into its image
 * view with Glide.
 */
package com.peltero.happyday.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltero.happyday.R;
import com.peltero.happyday.data.DiaryMaterial;

public class AdpAddImg extends BaseQuickAdapter<DiaryMaterial, BaseViewHolder> {


    public AdpAddImg() {
        super(R.layout.adp_add_img);

    }

    @Override
    protected void convert(BaseViewHolder helper, DiaryMaterial item) {
        ImageView addImg = helper.findView(R.id.img_adp_material);
        // into() on the same view cancels the request left by the row's previous item, so a
        // recycled row never shows an old image late.
        Glide.with(addImg).load(item.realmGet$path()).into(addImg);
    }

}
