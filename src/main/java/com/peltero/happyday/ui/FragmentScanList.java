/*
 * Shows the diary list from the local Realm store and fills that store from server pages. Every
 * load path ends in MyTask: the first load, pull-to-refresh through requestNewerDiaries, and a tap
 * on load-more through requestOlderDiaries. MyTask writes any fetched diaries into Realm, re-reads
 * the whole table sorted newest first, and replaces the adapter's data. The scroll listener
 * records the top row and its pixel offset, so MyTask can put the list back in the same place
 * after each reload. The newest and oldest update times kept in the app settings serve as the
 * cursors for the next refresh and load-more calls. Row buttons toggle a button bar, delete a
 * diary on the server and locally, or pass the diary through a static field to the detail or edit
 * screen.
 */
package com.peltero.happyday.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.peltero.happyday.R;
import com.peltero.happyday.adapter.AdpScanList;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.data.RespCommon;
import com.peltero.happyday.data.RespDiaryList;
import com.peltero.happyday.databinding.FragmentScanListBinding;
import com.peltero.happyday.real.RealmDeleteThreadDiary;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.LibraryInit;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class FragmentScanList extends BaseFragment<FragmentScanListBinding, BaseViewModel> {

    /**
     * Created in onBindView; the click, load-more and request callbacks all assume it already
     * exists.
     */
    private AdpScanList adpScanList;
    /**
     * Both list requests send this same page value; what changes between calls is the stored time
     * passed next to it.
     */
    private final String loadpage = "1";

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
        binding.recycler.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // On each scroll this reads the first attached child, which is the topmost row on screen,
        // and saves its adapter position and top offset. Any failure in the lookup is swallowed,
        // and the previously saved values are kept.
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    View topView = recyclerView.getLayoutManager().getChildAt(0);
                    firstVisiblePosition = recyclerView.getLayoutManager().getPosition(topView);
                    firstVisibleOffset = topView.getTop();  // 获取与该view的顶部的偏移量
                } catch (Exception e) {
                }
            }
        });
        adpScanList = new AdpScanList();
        // Only these child ids are delivered to the child-click listener below; taps elsewhere in
        // a row do not reach it.
        adpScanList.addChildClickViewIds(R.id.img_more, R.id.img_delete, R.id.img_scan, R.id.img_edt, R.id.img_share);
        adpScanList.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                DebugLogUtil.d("po");
                if (view.getId() == R.id.img_more) {
                    // The button bar belongs to the row's own view, so toggling it affects only
                    // the tapped row.
                    View layout_btn = adpScanList.getViewByPosition(position, R.id.layout_btn);
                    if (layout_btn.getVisibility() == View.VISIBLE) {
                        layout_btn.setVisibility(View.GONE);
                    } else {
                        layout_btn.setVisibility(View.VISIBLE);
                    }
                } else if (view.getId() == R.id.img_delete) {
                    // The click position is passed along so the adapter can animate the removal
                    // after the server confirms.
                    deleteDiary(adpScanList.getItem(position), position);
                } else if (view.getId() == R.id.img_edt) {
                    editDiary(adpScanList.getItem(position));
                } else if (view.getId() == R.id.img_scan) {
                    // Scan and share open the same detail screen; only the boolean put into the
                    // bundle differs.
                    scanDiary(adpScanList.getItem(position), false);
                } else if (view.getId() == R.id.img_share) {
                    scanDiary(adpScanList.getItem(position), true);
                }
            }
        });
        binding.recycler.setAdapter(adpScanList);
        // A null list makes the task skip the insert and only read, so cached diaries appear
        // before any network call.
        new MyTask(null).execute();
        addLoadMore();
        initRefresh();
    }

    private void initRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestNewerDiaries();
            }
        });
    }

    private void addLoadMore() {
        // Load-more fires only when the footer is tapped, not when scrolling reaches the end. It
        // stays clickable in its end state, and it is not offered when the first page does not
        // fill the screen.
        adpScanList.getLoadMoreModule().setAutoLoadMore(false);
        adpScanList.getLoadMoreModule().setEnableLoadMoreEndClick(true);
        adpScanList.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adpScanList.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestOlderDiaries();
            }
        });
    }

    private void requestNewerDiaries() {
        // Asks for up to 20 entries, paired with the stored newest time and mode "3".
        // requestOlderDiaries pairs the oldest time with mode "2".
        ApiUtil.getApiInfo().mooda_list("20", loadpage,
                LibraryInit.getInstance().getAppSetting().getRequestNewTime(), "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(getViewLifecycleOwner()).<RespDiaryList>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<RespDiaryList>() {
                    @Override
                    public void onSuccess(RespDiaryList respDiaryList) {
                        // The spinner is stopped first, so it also stops when the response carries
                        // no data.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (respDiaryList.data != null) {
                            List<Diary> newList = respDiaryList.data.list;
                            if (StringUtil.isListNotEmpty(newList)) {
                                // The updateDate of the list's last element becomes the next
                                // newest-time cursor, so which diary counts as the boundary
                                // depends on the order the server returns.
                                LibraryInit.getInstance().getAppSetting().updateNewRequestTime(newList.get(newList.size() - 1).getUpdateDate());
                                // The fetched page is inserted into Realm, and the whole table is
                                // re-read and shown, not just the new items appended.
                                new MyTask(newList).execute();
                            } else {
                                DebugLogUtil.d("服务器无数据，逻辑终止");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // The refresh failure path also puts the load-more footer into its failed
                        // state.
                        adpScanList.getLoadMoreModule().loadMoreFail();
                        ToastUtil.toast(requireContext(), e.getMessage());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        adpScanList.getLoadMoreModule().loadMoreFail();
                        LoginActivity.openRelogin(requireContext());
                    }
                });
    }

    private void requestOlderDiaries() {
        ApiUtil.getApiInfo().mooda_list("20", loadpage,
                LibraryInit.getInstance().getAppSetting().getRequestOldTime(), "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AndroidLifecycle.createLifecycleProvider(getViewLifecycleOwner()).<RespDiaryList>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<RespDiaryList>() {
                    @Override
                    public void onSuccess(RespDiaryList respDiaryList) {
                        if (respDiaryList.data != null) {
                            // The footer state is set from hasNextPage before the list is checked,
                            // so an empty last page still ends load-more.
                            if (respDiaryList.data.hasNextPage()) {
                                adpScanList.getLoadMoreModule().loadMoreComplete();
                            } else {
                                adpScanList.getLoadMoreModule().loadMoreEnd();
                                // Once the server reports no next page, load-more is switched off
                                // as well as showing its end state.
                                adpScanList.getLoadMoreModule().setEnableLoadMore(false);
                            }
                            List<Diary> newList = respDiaryList.data.list;
                            if (StringUtil.isListNotEmpty(newList)) {
                                // The last element's updateDate becomes the cursor for the next
                                // older request.
                                LibraryInit.getInstance().getAppSetting().updateOldRequestTime(newList.get(newList.size() - 1).getUpdateDate());
                                new MyTask(newList).execute();
                            } else {
                                DebugLogUtil.d("服务器无数据，逻辑终止");
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        adpScanList.getLoadMoreModule().loadMoreFail();
                        ToastUtil.toast(requireContext(), e.getMessage());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        adpScanList.getLoadMoreModule().loadMoreFail();
                        LoginActivity.openRelogin(requireContext());
                    }
                });
    }

    private void scanDiary(Diary diary, boolean isshare) {
        // The diary travels through a static field, not the bundle; only the share flag goes under
        // the key "share".
        FragmentAddDiary.cacheDiary = diary;
        Bundle bundle = new Bundle();
        bundle.putBoolean("share", isshare);
        NavUtil.navigation(binding.recycler, R.id.navigation_detail_diary, bundle);
    }

    private void editDiary(Diary diary) {
        // Editing reuses the same static field with no bundle, so the edit screen reads whichever
        // diary was set last.
        FragmentAddDiary.cacheDiary = diary;
        NavUtil.navigation(binding.recycler, R.id.navigation_add_diary);
    }

    private void deleteDiary(Diary diary, int deletePosition) {
        LoadingUtil.showLoading(requireActivity());
        // The id is turned into a string by concatenation with an empty literal.
        ApiUtil.getApiInfo().del_diary(diary.getDiary_id() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespCommon>() {

                    @Override
                    public void onSuccess(RespCommon respCommon) {
                        // Also after the screen is gone, the local copy is deleted like the server's;
                        // the null-safe getters then skip the loading dialog.
                        RealmDeleteThreadDiary.delete(diary);
                        // The diary is removed by object from the adapter's list, while the
                        // animation uses the position captured when the row was tapped.
                        adpScanList.getData().remove(diary);
                        adpScanList.notifyItemRemoved(deletePosition);
                        LoadingUtil.disLoading(getActivity());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LoadingUtil.disLoading(getActivity());
                        ToastUtil.toast(getContext(), e.getMessage());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(getActivity());
                        LoginActivity.openRelogin(getContext());
                    }
                });

    }

    /**
     * Written by the scroll listener and read after each reload; both start at 0, which restores
     * to the top.
     */
    private int firstVisiblePosition;
    private int firstVisibleOffset;

    /**
     * Runs Realm work off the main thread. A null list means reload only; a non-null list is
     * stored first and then the whole table is reloaded.
     */
    class MyTask extends AsyncTask<Void, Integer, List<Diary>> {
        private List<Diary> insertDiaryList;

        public MyTask(List<Diary> insertDiaryList) {
            this.insertDiaryList = insertDiaryList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog opened here is dismissed in onPostExecute while the view still
            // exists.
            LoadingUtil.showLoading(requireActivity());
        }

        @Override
        protected List<Diary> doInBackground(Void... voids) {
            // Each run opens and closes its own instance on the background thread, because Realm
            // instances are bound to the thread that opened them.
            Realm realm = Realm.getDefaultInstance();
            // 先插入在查询
            if (insertDiaryList != null) {
                // The insert is committed in its own transaction before the query starts, so the
                // read below already contains the new diaries.
                realm.beginTransaction();
                realm.insertOrUpdate(insertDiaryList);
                realm.commitTransaction();
            }
            realm.beginTransaction();
            // Order is mooda_date2 descending, and diaries with equal mooda_date2 are ordered by
            // updateDate descending.
            RealmResults<Diary> query = realm.where(Diary.class)
                    .sort("mooda_date2", Sort.DESCENDING, "updateDate", Sort.DESCENDING)
                    .findAll();
            // 因为是异步查询，需要拷贝这些数据
            List<Diary> list = realm.copyFromRealm(query);
            realm.commitTransaction();
            // The instance can be closed right after the copy because copyFromRealm returns
            // detached objects, which remain readable on the main thread.
            realm.close();
            return list;
        }

        @Override
        protected void onPostExecute(List<Diary> list) {
            super.onPostExecute(list);
            // The screen is gone, together with its loading dialog.
            if (binding == null) {
                return;
            }
            LoadingUtil.disLoading(requireActivity());
            // setNewInstance replaces the adapter's whole list with the fresh copy, not a merge.
            adpScanList.setNewInstance(list);
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recycler.getLayoutManager();
            if (layoutManager != null) {
                // Scrolling back to the saved position and offset keeps a reload from jumping the
                // list to the top.
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, firstVisibleOffset);
            }
        }
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_scan_list;
    }

    @Override
    public String getFragmentTag() {
        // Fixed tag string for this screen, returned through the base fragment's hook.
        return "FragmentScanList";
    }

}
