/*
 * Lists countdown entries from the local Realm database, filtered by a type tab, with the first
 * entry repeated in a header card. requestData queries Realm asynchronously for the selected tab;
 * if that yields nothing or fails, requestFromServer starts CountdownTask. The task pages through
 * the server list, stores each page in Realm, re-queries it and hands the result to initTopView.
 * Row buttons either pin an entry, delete it, or open the add screen with the entry attached;
 * pinning and deleting call the server first, then mirror the change in the adapter and Realm.
 * mRealm is replaced on each query and closed when the view is destroyed.
 */
package com.peltero.happyday.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peltero.happyday.App;
import com.peltero.happyday.R;
import com.peltero.happyday.adapter.AdpCountDown;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.DataCountDown;
import com.peltero.happyday.data.RespCommon;
import com.peltero.happyday.data.RespCountDown;
import com.peltero.happyday.databinding.FragmentCountdownBinding;
import com.peltero.happyday.real.RealmDeleteThreadCountDown;
import com.peltero.happyday.real.RealmTopThread;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.ui.widget.TabTextView;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class FragmentCountdown extends BaseFragment<FragmentCountdownBinding, BaseViewModel> {
    /**
     * Realm instance opened by requestData for the current tab's query; each new query closes the
     * previous one, and onDestroyView closes the last.
     */
    private Realm mRealm;
    private AdpCountDown adpCountDown;
    /**
     * Cleared once a server sync has finished, which keeps pull-to-refresh disabled for the rest
     * of this view's life.
     */
    private boolean canRefresh = true;

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_countdown;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentCountdown";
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
        binding.navigationBar.navigationBar.addTopRightDrawableView(R.mipmap.ic_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtil.navigation(binding.cardDay, R.id.navigation_add_countdown);
            }
        });
        adpCountDown = new AdpCountDown();
        // Only these three row views report clicks to the listener below.
        adpCountDown.addChildClickViewIds(R.id.img_shanchu, R.id.img_naozhong,  R.id.img_top);
        adpCountDown.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final DataCountDown dataCountDown = adpCountDown.getItem(position);
                int id = view.getId();
                if (id ==  R.id.img_top) {
                    update_commemoration(dataCountDown,position);
                } else if (id == R.id.img_shanchu) {
                    del_commemoration(dataCountDown, position);
                } else if (id == R.id.img_naozhong) {
                    // Passes the row's entry under bundle_key_countdown so the add-countdown
                    // destination receives this entry.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundle_key_countdown", dataCountDown);
                    NavUtil.navigation(binding.cardDay, R.id.navigation_add_countdown, bundle);
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(adpCountDown);
        adpCountDown.setEmptyView(R.layout.empty_no_countdown);

        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0) and no
        // server sync has completed; a negative offset means the bar is partly collapsed.
        binding.appbarlayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            binding.swiperefreshlayout.setEnabled(canRefresh && verticalOffset >= 0);
        });
        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFromServer();
            }
        });
        // Raises the pull distance needed to start a refresh to 500 pixels.
        binding.swiperefreshlayout.setDistanceToTriggerSync(500);
        tablayoutUi();
        // TabLayout selects the first tab on its own when it is added, so this loads index 0, all
        // types, explicitly.
        requestData(binding.tabLayout.getSelectedTabPosition());
    }

    private void tablayoutUi() {
        // Tab order matters: queryRealm uses the tab index as the type value, so index 1 filters
        // type "1" and so on, while index 0 shows every type.
        binding.tabLayout.addTab(getTab("全部"));
        binding.tabLayout.addTab(getTab("倒数日"));
        binding.tabLayout.addTab(getTab("纪念日"));
        binding.tabLayout.addTab(getTab("生日"));
        binding.tabLayout.addTab(getTab("大事件"));
        // Added after the tabs, so the automatic selection of the first tab fires no callback;
        // getTab styles that tab as selected itself.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab((TabTextView) tab.getCustomView(), true);
                // Each switch re-runs the local query for the new index.
                requestData(binding.tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                selectTab((TabTextView) tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void selectTab(TabTextView tabTextView, boolean selected) {
        tabTextView.setSelected(selected);
        // Selected tabs get 16sp text, the others 12sp.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 16f : 12f);

    }

    private TabLayout.Tab getTab(String txt) {
        TabLayout.Tab tab = binding.tabLayout.newTab();
        View view = LayoutInflater.from(binding.tabLayout.getContext()).inflate(R.layout.view_custom_tab, tab.view, false);
        TabTextView tabTextView = view.findViewById(R.id.tab_textview);
        tabTextView.setText(txt);
        // Gives only the first tab the selected style, matching the tab TabLayout selects on its
        // own.
        selectTab(tabTextView, "全部".equals(txt));
        tab.setCustomView(view);
        return tab;
    }

    /**
     * Asks the server to pin the entry, sending its id, its type and Top = 1 as multipart form
     * parts. On success the local object is marked, its row is moved to the top and into the
     * header, and the change is saved to Realm.
     */
    private void update_commemoration(DataCountDown dataCountDown, int position ) {
        LoadingUtil.showLoading(requireActivity());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("id", dataCountDown.realmGet$id() +"");
        builder.addFormDataPart("type", dataCountDown.realmGet$type());
        builder.addFormDataPart("Top", "1");
        ApiUtil.getApiInfo()
                .edtCommemoration(builder.build().parts() )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespCommon>() {
                    @Override
                    public void onSuccess(RespCommon respCommon) {
                        LoadingUtil.disLoading(requireActivity());
                        dataCountDown.makeTop();
                        // Moves the row to index 0 and shows it in the header card.
                        initTopView(position);
                        RealmTopThread.top(dataCountDown);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        LoadingUtil.disLoading(requireActivity());
                        ToastUtil.toast(requireContext(), error.getMessage());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(requireActivity());
                        LoginActivity.openRelogin(requireContext());
                    }
                });

    }

    /**
     * Deletes the entry on the server and, only after success, removes it from Realm and from the
     * adapter at the same position.
     */
    private void del_commemoration(DataCountDown dataCountDown, int position) {
        LoadingUtil.showLoading(requireActivity());
        ApiUtil.getApiInfo().del_commemoration("" + dataCountDown.realmGet$id(), dataCountDown.realmGet$type())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespCommon>() {
                    @Override
                    public void onSuccess(RespCommon respCommon) {
                        RealmDeleteThreadCountDown.delete(dataCountDown);
                        // Removes the row from the adapter's backing list, then notifies just that
                        // row so the rows below move up.
                        adpCountDown.getData().remove(position);
                        adpCountDown.notifyItemRemoved(position);
                        // The header card shows the first row, so it follows that row's removal.
                        if (position == 0) {
                            // Passes the shortened list, whose new first entry fills the header;
                            // if nothing is left, the header is hidden.
                            initTopView(adpCountDown.getData());
                        }
                        LoadingUtil.disLoading(requireActivity());
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        LoadingUtil.disLoading(requireActivity());
                        ToastUtil.toast(requireContext(), error.getMessage());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(requireActivity());
                        LoginActivity.openRelogin(requireContext());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the Realm opened by the most recent requestData call.
        if (null != mRealm && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

    private void requestData(int selectIndex) {
        // A one-element array lets the anonymous transaction store its result where the success
        // callback can read it.
        final List[] list = new List[]{new ArrayList<>()};
        // A tab switch replaces the instance of the previous one, which is closed first.
        if (null != mRealm && !mRealm.isClosed()) {
            mRealm.close();
        }
        // Opened on the main thread so the async transaction delivers its callbacks here; the
        // query itself runs on a background thread with the Realm instance it is handed.
        mRealm = Realm.getDefaultInstance();
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                list[0] = queryRealm(realm, selectIndex);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The screen may be gone before the query ends.
                if (binding == null) {
                    return;
                }
                // Local data wins; the server is asked only when the tab's query returns nothing.
                if (StringUtil.isListNotEmpty(list[0])) {
                    initTopView(list[0]);
                } else {
                    requestFromServer();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (binding == null) {
                    return;
                }
                // A failed local query also falls back to a server sync.
                requestFromServer();
            }
        });
    }

    /**
     * Appends a coloured DAY suffix, 12dp high, to the day count. For "25", start is 2 and both
     * spans cover indices 2 to 5, so the number keeps its default style.
     */
    private CharSequence getCardDay(String day) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(day);
        int start = ssb.length();
        ssb.append("DAY");
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), com.peltero.library.R.color.color_f39bac)), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(12, true), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Moves the row at position to the front and shows it in the header. For position 3, the entry
     * leaves index 3 and goes to index 0, rows 0 to 2 shift down one place, and notifyItemMoved
     * animates the move.
     */
    private void initTopView(int position ){
        List<DataCountDown> list = adpCountDown.getData();
        DataCountDown  dataCountDown =  list.remove(position);
        list.add(0, dataCountDown);
        adpCountDown.notifyItemMoved(position, 0 );
        binding.layoutAppBarFirst.setVisibility(View.VISIBLE);
        binding.cardTitle.setText(dataCountDown.getCacheMemorialName());
        binding.cardDay.setText(getCardDay(dataCountDown.getCacheDay()));
        binding.cardDayDir.setText(dataCountDown.getCacheTime());
    }

    /**
     * The header shows the first entry, or is hidden when the list is empty or null; in both cases
     * the adapter then takes this list as its data.
     */
    private void initTopView(List<DataCountDown> list) {
        if (StringUtil.isListNotEmpty(list)) {
            DataCountDown dataCountDown = list.get(0);
            binding.layoutAppBarFirst.setVisibility(View.VISIBLE);
            binding.cardTitle.setText(dataCountDown.getCacheMemorialName());
            binding.cardDay.setText(getCardDay(dataCountDown.getCacheDay()));
            binding.cardDayDir.setText(dataCountDown.getCacheTime());
        } else {
            binding.layoutAppBarFirst.setVisibility(View.GONE);
        }

        adpCountDown.setNewInstance(list);
    }

    /**
     * Tab index 0 applies no filter; any other index becomes the string type value, so tab 2
     * matches type "2". Pinned entries come first (Top descending), then higher ids.
     */
    private List<DataCountDown> queryRealm(@NonNull Realm realm, int selectIndex) {
        RealmQuery<DataCountDown> query = realm.where(DataCountDown.class);
        if (selectIndex > 0) {
            query.equalTo("type", selectIndex +"");
        }
         List<DataCountDown> list = query.sort("Top",Sort.DESCENDING, "id", Sort.DESCENDING).findAll();
        // Returns unmanaged copies, so the list stays readable after the Realm instance that
        // produced it is closed.
        return realm.copyFromRealm(list);
    }

    private void requestFromServer() {
       // Syncs for the tab selected when the sync starts; a later tab switch does not change the
       // task's index.
       new CountdownTask(binding.tabLayout.getSelectedTabPosition()).execute();
    }

    /**
     * Fetches server pages in the background, stores them in Realm, then returns the local query
     * for the tab it was created with.
     */
    class CountdownTask extends AsyncTask<Void, Integer, List<DataCountDown>> {
        /**
         * Next page to request, starting at 1.
         */
        private int page = 1;
        /**
         * Keeps the page loop running until a callback clears it.
         */
        private boolean doRequest = true;
        /**
         * Opened and closed inside doInBackground on the task's worker thread; saveRealmDatas
         * writes through it there.
         */
        private Realm realm;
        private int selectIndex;

        public CountdownTask(int selectIndex) {
            super();
            this.selectIndex = selectIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingUtil.showLoading(requireActivity());
        }

        @Override
        protected List<DataCountDown> doInBackground(Void... voids) {
            realm = Realm.getDefaultInstance();
            // Exits only when a callback clears doRequest: on the last page, on a reply without
            // data, on failure, or when relogin is needed.
            while (doRequest) {
                doRequest();
            }
            // After the loop, the list is re-read from Realm rather than taken from the responses,
            // so it holds only this tab's entries, sorted like the local query.
            final List[] list = new List[1];
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    list[0] = queryRealm(realm, selectIndex);
                }
            });
            realm.close();
            return list[0];
        }


        private void doRequest() {
            // Asks for the current page; the callbacks below update page and doRequest for the
            // next pass of the loop.
            ApiUtil.getApiInfo().calendar_list("100", String.valueOf(page)).subscribe(
                    new BaseObserver<RespCountDown>() {
                        @Override
                        public void onSuccess(RespCountDown resp) {
                            if (resp.data != null) {
                                if (resp.data.hasNextPage()) {
                                    // After page 1 reports a next page, page becomes 2 and the
                                    // next loop pass requests it.
                                    page++;
                                } else {
                                    doRequest = false;
                                }
                                // A page without entries stores nothing, but the paging decision
                                // above still applies.
                                if (StringUtil.isListNotEmpty(resp.data.list)) {
                                    saveRealmDatas(resp.data.list);
                                }
                            } else {
                                doRequest = false;
                            }
                        }

                        @Override
                        public void onFailed(Throwable error) {
                            ToastUtil.toast(requireContext(), error.getMessage());
                            // Any failure ends paging; pages already saved stay in Realm and are
                            // still read back.
                            doRequest = false;
                        }

                        @Override
                        protected void onFailedNeedRelogin() {
                            doRequest = false;
                            LoginActivity.openRelogin(requireContext());
                        }
                    });
        }


        /**
         * Writes the page in one transaction; insertOrUpdate replaces stored objects that share a
         * primary key instead of adding copies.
         */
        private void saveRealmDatas(List<DataCountDown> list) {
            realm.beginTransaction();
            if (list != null) {
                realm.insertOrUpdate(list);
            }
            realm.commitTransaction();
        }


        @Override
        protected void onPostExecute(List<DataCountDown> list) {
            // The screen is gone, together with its loading dialog.
            if (binding == null) {
                return;
            }
            // Hides the dialog opened in onPreExecute, stops the spinner and, through canRefresh,
            // keeps pull-to-refresh off from now on.
            LoadingUtil.disLoading(requireActivity());
            binding.swiperefreshlayout.setRefreshing(false);
            binding.swiperefreshlayout.setEnabled(false);
            canRefresh = false;
            // Shows the synced list, or hides the header if the list is empty.
            initTopView(list);
        }
    }

}
