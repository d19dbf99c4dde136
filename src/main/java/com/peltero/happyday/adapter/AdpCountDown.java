/*
 * Shows countdown entries in swipeable rows, taking title, time and day text from the item's
 * cached getters and a colour strip from its type. The type codes "1", "2" and "3" pick matching
 * entries in three lookups: getRes for the row colour, and the static getTypeRes and getName for
 * an icon and a label that other code can use with the same codes. Any other code, null included,
 * falls to the last branch of each lookup.
 */
package com.peltero.happyday.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.peltero.happyday.R;
import com.peltero.happyday.data.DataCountDown;

public class AdpCountDown extends BaseQuickAdapter<DataCountDown, BaseViewHolder> {


    public AdpCountDown() {
        super(R.layout.adp_count_down);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataCountDown item) {
        if (item == null) {
            return;
        }
        SwipeLayout layout = helper.findView(R.id.swipelayout);
        // Rows are recycled, so a row left swiped open by its previous item is closed before it is
        // reused.
        layout.close();
        layout.setShowMode(SwipeLayout.ShowMode.PullOut);//设置滑动de模式

        helper.setText(R.id.item_title, item.getCacheMemorialName());
        helper.setText(R.id.item_time, item.getCacheTime());
        helper.setText(R.id.item_day, item.getCacheDay());
        helper.setBackgroundResource(R.id.view_color, getRes(item.realmGet$type()));
    }

    /**
     * Example: type "2" gives shape_color_f5bacc, while "5" or null gives shape_color_a4d4a2.
     * Calling equals on the literal keeps a null type from throwing.
     */
    private int getRes(String type) {
        if ("1".equals(type)) {//倒数日
            return R.drawable.shape_color_ff83d9ef;
        } else if ("2".equals(type)) {//纪念日
            return R.drawable.shape_color_f5bacc;
        } else if ("3".equals(type)) {//生日
            return R.drawable.shape_color_ffe431;
        } else {
            return R.drawable.shape_color_a4d4a2;
        }
    }

    public static int getTypeRes(String type) {
        if ("1".equals(type)) {//倒数日
            return R.mipmap.ic_daojishi;
        } else if ("2".equals(type)) {//纪念日
            return R.mipmap.ic_jnr;
        } else if ("3".equals(type)) {//生日
            return R.mipmap.ic_shengri;
        } else {
            return R.mipmap.ic_dsj;
        }
    }

    public static int getName(String type) {
        if ("1".equals(type)) {//倒数日
            return R.string.type_daoshuri;
        } else if ("2".equals(type)) {//纪念日
            return R.string.type_jinianri;
        } else if ("3".equals(type)) {//生日
            return R.string.type_shengri;
        } else {
            return R.string.type_dashijian;
        }
    }
}
