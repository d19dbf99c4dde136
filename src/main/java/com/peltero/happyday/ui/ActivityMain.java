/*
 * The main screen hosts the navigation fragment and lazily owns a single loading dialog. It also
 * keeps a process-wide static cache of DataEmote entries, filled by addDataEmote and searched by
 * mood type.
 */
package com.peltero.happyday.ui;

import androidx.navigation.Navigation;

import com.peltero.happyday.R;
import com.peltero.happyday.data.DataEmote;
import com.peltero.happyday.databinding.ActivityMainBinding;
import com.peltero.library.ui.BaseUiActivity;
import com.peltero.library.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */

public class ActivityMain extends BaseUiActivity<ActivityMainBinding> {


    /**
     * This list is static, so it outlives any one activity and is shared by all instances.
     */
    private static List<DataEmote> dataEmoteList = new ArrayList<>();

    public ActivityMain() {
    }

    @Override
    public void setCustomContentView() {
        // The returned controller is discarded, so this call only performs the lookup.
        Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    private LoadingDialog loadingDialog;

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created on first use and reused after that. dismissLoading does nothing before
     * the first show.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, null);
        }
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        loadingDialog = null;
        super.onDestroy();
    }

    /**
     * This is a linear scan that returns the first entry whose mood equals type, or null if none
     * matches. A stored entry with a null mood would throw here.
     */
    public static DataEmote getDataEmoteByType(String type) {
        for (DataEmote dataEmote : dataEmoteList) {
            if (dataEmote.realmGet$mooda_phiz().equals(type)) {
                return dataEmote;
            }
        }
        return null;
    }

    /**
     * Entries are appended without checking for duplicates, so calling this twice with the same
     * list doubles the cache.
     */
    public static void addDataEmote(List<DataEmote> list) {
        dataEmoteList.addAll(list);
    }

    /**
     * This becomes true after the first non-empty add and stays true, because nothing removes
     * entries.
     */
    public static boolean hasDataEmote() {
        return dataEmoteList.size()>0;
    }
}
