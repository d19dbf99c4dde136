/*
 * Lists diaries in a scrolling feed, drawing view type 0 from the item layout and type 1 from the
 * title layout. Each row shows the emote that ActivityMain matches to mooda_phiz, a date header
 * when its day differs from the row above, the update time, the title, expandable content and a
 * nested horizontal list of the diary's images. It implements the library's load-more and up-fetch
 * modules, so paging hooks come from the base adapter.
 */
package com.peltero.happyday.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltero.happyday.R;
import com.peltero.happyday.data.DataEmote;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.ui.ActivityMain;
import com.peltero.happyday.ui.widget.ExpandTextView;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.StringUtil;

public class AdpScanList extends BaseMultiItemQuickAdapter<Diary, BaseViewHolder> implements
        LoadMoreModule, UpFetchModule {


    /**
     * The type keys match the item types the base adapter reads from each Diary; convert binds the
     * same view ids for both types, so both layouts must contain them.
     */
    public AdpScanList() {
        addItemType(0, R.layout.adp_scan_list_item);
        addItemType(1, R.layout.adp_scan_list_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, Diary item) {
        DataEmote dataEmote = ActivityMain.getDataEmoteByType(item.realmGet$mooda_phiz());
        // When no emote matches mooda_phiz, the image and note views are emptied, so a recycled
        // row shows nothing of the diary it held before.
        ImageView emoteImg = holder.findView(R.id.img_diary_emote);
        if (dataEmote != null) {
            Glide.with(emoteImg)
                    .load(dataEmote.realmGet$url_phiz())
                    .into(emoteImg);
            holder.setText(R.id.tv_emote_note, dataEmote.realmGet$title());
        } else {
            Glide.with(emoteImg).clear(emoteImg);
            holder.setText(R.id.tv_emote_note, "");
        }
        // Only the first row of each mooda_date shows the date header; the other rows hide it,
        // which also resets a recycled row that had it shown.
        if (isFirstDay(holder)) {
            holder.setGone(R.id.tv_diary_date, false);
            TextView tv = holder.findView(R.id.tv_diary_date);
            tv.setText(StringUtil.formatDiaryDay(item.getYyyyMmDdEeee(),
                    getContext()));
        } else {
            holder.setGone(R.id.tv_diary_date, true);
        }

        holder.setGone(R.id.layout_btn, true);
        holder.setText(R.id.diary_time, StringUtil.getTime(item.realmGet$updateDate()));
        holder.setText(R.id.edit_diary_title, item.realmGet$mooda_title());
        ExpandTextView expand = holder.findView(R.id.edt_diary);
        DebugLogUtil.d("diaryId " + item.realmGet$diary_id() + "   " + item.realmGet$mooda_content());
        expand.setExpandText(item.realmGet$mooda_content());
        expand.addOnPreDrawListener();
        RecyclerView recycler = holder.findView(R.id.recycler);
        AdpMaterial adp = null;
        // The nested list keeps its AdpMaterial across recycling, so the layout manager and
        // adapter are set up once per row view and later binds only swap the data.
        if (recycler.getAdapter() != null && recycler.getAdapter() instanceof AdpMaterial) {
            adp = (AdpMaterial) recycler.getAdapter();
        } else {
            adp = new AdpMaterial();
            LinearLayoutManager lm = new LinearLayoutManager(getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(lm);
            recycler.setAdapter(adp);
        }
        // setNewInstance replaces the nested list's data with this diary's material list.
        adp.setNewInstance(item.realmGet$material());
    }

    /**
     * Compares this row's mooda_date with the row above in getData, using the layout position as
     * the data index. Example: rows dated A, A, B give true, false, true, and row 0 always gets a
     * header. Days group under one header only if the data is sorted by date, since equal dates
     * far apart in the list each get their own.
     */
    private boolean isFirstDay(BaseViewHolder helper) {
        int position = helper.getLayoutPosition();
        int previousPosition = position - 1;
        if (previousPosition < 0) {
            return true;
        } else {
            return !getData().get(position).realmGet$mooda_date().equals(getData().get(previousPosition).realmGet$mooda_date());
        }
    }
}
