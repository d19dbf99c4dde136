/*
 * Binds each DataEmote to an adp_emote row, setting its title text and loading its url_phiz image
 * into img_emote with Glide.
 */
package com.peltero.happyday.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltero.happyday.R;
import com.peltero.happyday.data.DataEmote;

public class AdpEmote extends BaseQuickAdapter<DataEmote, BaseViewHolder> {
    public AdpEmote() {
        super(R.layout.adp_emote);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataEmote item) {
        helper.setText(R.id.adp_emote_title, item.realmGet$title());
        ImageView emoteImg = helper.getView(R.id.img_emote);
        // No placeholder is set, so the view stays blank while the image loads.
        Glide.with(emoteImg)
                .load(item.realmGet$url_phiz())
                .into(emoteImg);
    }
}
