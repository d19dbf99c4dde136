/*
 * Home screen that fills a header from stored user settings, routes four buttons to other screens,
 * and loads diaries and emotes before handing the diaries to the collision view. checkRequestTime
 * picks the source: Realm when the app settings report a request time, otherwise the server, which
 * also saves the diaries locally and records that time. Both paths lead to checkDataEmote, which
 * reuses emotes held by ActivityMain, else reads them from Realm, else fetches them from the
 * server, then calls addCollisionView. diaryList and the lazily opened Realm are shared by these
 * callbacks and released in onDestroyView.
 */
package com.peltero.happyday.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.peltero.happyday.R;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.DataEmote;
import com.peltero.happyday.data.Diary;
import com.peltero.happyday.data.RespDiaryList;
import com.peltero.happyday.data.RespEmote;
import com.peltero.happyday.databinding.FragmentHomeBinding;
import com.peltero.happyday.real.RealmThreadSaveDiary;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.LibraryInit;
import com.peltero.library.data.UserInfo;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends BaseFragment<FragmentHomeBinding, BaseViewModel> {

    /**
     * Opened on first use by getRealm and closed in onDestroyView; both async transactions start
     * from it, so their success and error callbacks come back on this fragment's thread.
     */
    private Realm realm;
    /**
     * Set in onBindView from 33.67dp: on a screen with density 3.0 that is 101.01px, cast down to
     * 101. The 120 default only holds until then.
     */
    private int em_size = 120;
    /**
     * Diaries for the current view, filled by the server or Realm path and passed whole to the
     * collision view. Its emptiness gates the scan button and the Realm early return; it is
     * cleared in onDestroyView because the fragment object can outlive its view.
     */
    private List<Diary> diaryList = new ArrayList<>();

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(View root, ViewGroup container, Bundle savedInstanceState) {
        //▼▼▼▼▼▼▼▼▼▼▼▼▼▼ 背景透明
        binding.layoutSur.setBackgroundColor(Color.TRANSPARENT);
        //▼▼▼▼▼▼▼▼▼▼▼▼▼▼ 定位表情的尺寸
        em_size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33.67f, requireContext().getResources().getDisplayMetrics());
        DebugLogUtil.d("em_width = " + em_size);
        //▼▼▼▼▼▼▼▼▼▼▼▼▼▼ 用户
        binding.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the four buttons first asks showBindingPhone; when that opens the phone
                // dialog the click stops here and no navigation happens.
                if (showBindingPhone()){
                    return;
                }
                NavUtil.navigation(binding.imgUser, R.id.navigation_user);
            }
        });
        //▼▼▼▼▼▼▼▼▼▼▼▼▼▼ 编辑
        binding.btnEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showBindingPhone()){
                    return;
                }
                // Set to null before every navigation from this button, so the add-diary screen is
                // never handed a cacheDiary or an emote left from an earlier diary.
                FragmentAddDiary.cacheDiary = null;
                FragmentAddDiary.cacheDataEmote = null;
                NavUtil.navigation(binding.btnEdt, R.id.navigation_add_diary);
            }
        });
        //▼▼▼▼▼▼▼▼▼▼▼▼▼▼ 扫描
        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showBindingPhone()){
                    return;
                }
                maybeNavigationScanList();
            }
        });
        //▼▼▼▼▼▼▼▼▼▼▼▼▼▼ 日历（倒计时）
        binding.imgCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showBindingPhone()){
                    return;
                }
                NavUtil.navigation(binding.imgCalendar, R.id.navigation_countdown);
            }
        });
        //▼▼▼▼▼▼▼▼▼▼▼▼▼▼ 化表情，开启碰撞
        updateUi();
        // updateUi runs first, so the header is filled from settings before any diary loading
        // starts.
        checkRequestTime();
    }


    /**
     * An empty url leaves the image view untouched; otherwise Glide loads it and shows the
     * launcher icon until the load finishes.
     */
    private void updateUserIcon(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Glide.with(binding.imgUser)
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .into(binding.imgUser);
    }

    private void updateUi() {
        // With no stored user info nothing is changed, and the layout's own text and image remain.
        UserInfo userInfo = LibraryInit.getInstance().getAppSetting().getUserInfo();
        if (userInfo != null) {
            binding.tvJifen.setText(userInfo.integral);
            updateUserIcon(userInfo.avatar);
        }
    }

    /**
     * Opens the default Realm once and reuses it; onDestroyView closes it and clears the field, so
     * a recreated view gets a fresh instance.
     */
    private Realm getRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    private void checkRequestTime() {
        boolean hasRequestTime = LibraryInit.getInstance().getAppSetting().hasRequestTime();
        DebugLogUtil.d("step1: 判断是否启用本地数据 " + hasRequestTime);
        // requestDiaryFromServer records the request time when it saves diaries, so its presence
        // selects the local copy over the network.
        if (hasRequestTime) {
            //请求本地数据
            requestDiaryFromRealm();
        } else {
            requestDiaryFromServer();
        }
    }

    //判断进入扫描列表
    private void maybeNavigationScanList() {
        if (diaryList.size() > 0) {
            NavUtil.navigation(binding.btnEdt, R.id.navigation_scan_list);
        } else {
            ToastUtil.toast(requireContext(), "您还每写过日记哦");
        }
    }

    //直接请求网络日记表
    private void requestDiaryFromServer() {
        // The loading dialog is hidden at the end of onSuccess, even when data or its list is
        // empty, and in both failure callbacks.
        LoadingUtil.showLoading(requireActivity());
        ApiUtil.getApiInfo().mooda_list("20", "1", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespDiaryList>() {
                    @Override
                    public void onSuccess(RespDiaryList respDiaryList) {
                        if (respDiaryList.data != null) {
                            List<Diary> data = respDiaryList.data.list;
                            // A missing or empty list ends the chain here: diaryList stays empty,
                            // nothing is drawn and the scan button only toasts.
                            if (StringUtil.isListNotEmpty(data)) {
                                // The last item's updateDate is passed first and the first item's
                                // second; with dates listed 30, 20, 10 the call receives 10 then
                                // 30, which fits the note below only if the server sorts
                                // descending.
                                DebugLogUtil.d("step2: 服务器有数据，保存至本地、更新requestTime");
                                //注意：这里最好按照updateTime倒序排序，因为取数据的时候是取updateTime最大和最小
                                LibraryInit.getInstance().getAppSetting().updateRequestTime(
                                        data.get(data.size() - 1).realmGet$updateDate(),
                                        data.get(0).realmGet$updateDate()
                                );
                                // The same items are saved locally and appended to diaryList, so
                                // the next load can come from Realm.
                                RealmThreadSaveDiary.saveRealmDatas(data);
                                diaryList.addAll(data);
                                checkDataEmote();
                            } else {
                                DebugLogUtil.d("step2: 服务器无数据，逻辑终止");
                            }
                        }
                        LoadingUtil.disLoading(requireActivity());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LoadingUtil.disLoading(requireActivity());
                        ToastUtil.toast(requireContext(), e.getMessage());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(requireActivity());
                        // A response that needs a new login opens the relogin screen instead of a
                        // toast.
                        LoginActivity.openRelogin(requireContext());
                    }
                });
    }

    //从本地数据库拉取日记
    private void requestDiaryFromRealm() {
        // Data already in memory skips the query; since onDestroyView clears the list, this only
        // happens when the method runs again for the same view.
        if (diaryList.size() > 0) {
            checkDataEmote();
            return;
        }
        LoadingUtil.showLoading(requireActivity());
        // execute runs on a background thread with its own Realm; onSuccess and onError run on the
        // thread that started the transaction, and only they touch diaryList.
        final List<Diary> found = new ArrayList<>();
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Sorted before limit(20), so these are the newest 20 rows.
                RealmResults<Diary> results = realm.where(Diary.class)
                        .sort("mooda_date", Sort.DESCENDING, "updateDate", Sort.DESCENDING)
                        .limit(20)//查询20条数据
                        .findAll();
                // copyFromRealm detaches the rows, so they stay readable on the main thread after
                // the background Realm closes.
                found.addAll(realm.copyFromRealm(results));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                diaryList.addAll(found);
                queryLocalEmote();
                LoadingUtil.disLoading(requireActivity());
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // A failed query still moves on to the emotes, leaving diaryList as it was.
                queryLocalEmote();
                LoadingUtil.disLoading(requireActivity());
            }
        });
    }

    //查询本地表情数据
    private void queryLocalEmote() {
        DebugLogUtil.d("step3:获取本地Emote");
        LoadingUtil.showLoading(requireActivity());
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<DataEmote> results = realm.where(DataEmote.class).findAll();
                results = results.sort("type", Sort.ASCENDING);
                // Stored into ActivityMain inside the background transaction, so onSuccess can
                // test hasDataEmote right after.
                ActivityMain.addDataEmote(realm.copyFromRealm(results));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (ActivityMain.hasDataEmote()) {
                    addCollisionView();
                } else {
                    requestEmote();
                }
                LoadingUtil.disLoading(requireActivity());
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                //继续请求服务器表情
                requestEmote();
                LoadingUtil.disLoading(requireActivity());
            }
        });
    }

    //获取服务器表情
    private void requestEmote() {
        DebugLogUtil.d("step4:本地无Emote，获取服务器emote");
        LoadingUtil.showLoading(requireActivity());
        ApiUtil.getApiInfo().getPhiz("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RespEmote>() {
                    @Override
                    public void onSuccess(RespEmote respEmote) {
                        DebugLogUtil.d("step5:保存服务器emote至本地");
                        LoadingUtil.disLoading(requireActivity());
                        // Saved locally so a later queryLocalEmote can find them, then handed to
                        // ActivityMain and drawn.
                        RealmThreadSaveDiary.saveRealmDatas(respEmote.data);
                        ActivityMain.addDataEmote(respEmote.data);
                        addCollisionView();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Failures only hide the loading dialog: no toast, no relogin screen, and
                        // the collision view stays empty.
                        LoadingUtil.disLoading(requireActivity());
                    }

                    @Override
                    protected void onFailedNeedRelogin() {
                        LoadingUtil.disLoading(requireActivity());
                    }
                });
    }

    //检查表情是否拉取完成
    private void checkDataEmote() {
        // Once any path has given ActivityMain its emotes, later calls skip both Realm and
        // network.
        if (ActivityMain.hasDataEmote()) {
            addCollisionView();
        } else {
            queryLocalEmote();
        }
    }

    //把日记添加到表情碰撞视图
    private void addCollisionView() {
        binding.collisionView.add(diaryList);
    }

    private boolean showBindingPhone() {
        // When the settings ask for phone binding the dialog opens with 2, and returning true
        // tells the caller to stop.
        if (LibraryInit.getInstance().getAppSetting().showBindingPhone()){
            PhoneDialog.show(requireActivity(), 2);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The collision view is cleared before calling super, while the binding is still in hand.
        binding.collisionView.clear();
        super.onDestroyView();
        // Nulling the field lets getRealm open a new instance for the next view.
        if (realm != null && !realm.isClosed()) {
            realm.close();
            realm = null;
        }
        diaryList.clear();
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public String getFragmentTag() {
        return "HomeFragment";
    }
}
