/*
 * Lets the user pick an emote for the diary being written, from a three-column grid. A tap stores
 * the chosen DataEmote in FragmentAddDiary.cacheDataEmote and navigates back. Emotes are read
 * first from the local Realm, sorted by type. If that list is empty or the read fails, they are
 * fetched from the getPhiz API, saved to Realm and shown. The top-right store button always forces
 * a network fetch.
 */
package com.peltero.happyday.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltero.happyday.R;
import com.peltero.happyday.adapter.AdpEmote;
import com.peltero.happyday.api.ApiUtil;
import com.peltero.happyday.data.DataEmote;
import com.peltero.happyday.data.RespEmote;
import com.peltero.happyday.databinding.FragmentEmoteBinding;
import com.peltero.happyday.real.RealmThreadSaveDiary;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.happyday.util.LoadingUtil;
import com.peltero.happyday.util.NavUtil;
import com.peltero.library.retrofit.BaseObserver;
import com.peltero.library.ui.BaseFragment;
import com.peltero.library.util.StringUtil;
import com.peltero.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class FragmentEmote extends BaseFragment<FragmentEmoteBinding, BaseViewModel> {

    /**
     * Opened in onBindView and closed in onDestroyView, so its life matches the view's.
     */
    private Realm realm;
    /**
     * Filled with detached copies inside the background transaction, then read in its onSuccess
     * callback.
     */
    private List<DataEmote> list;
    private AdpEmote adpEmote;

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(@NonNull View view, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding.navigationBar.navigationBar.addTopRightDrawableView(R.mipmap.ic_emote_store, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEmote();
            }
        });
        adpEmote = new AdpEmote();
        adpEmote.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Hands the selection back through a static field and then leaves this screen.
                FragmentAddDiary.cacheDataEmote = adpEmote.getItem(position);
                NavUtil.navigateUp(binding.recycler);
            }
        });
        binding.recycler.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
        binding.recycler.setAdapter(adpEmote);
        // Must be opened before queryLocalEmote, which starts its transaction on this instance.
        realm = Realm.getDefaultInstance();
        queryLocalEmote();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    private void queryLocalEmote() {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                RealmResults<DataEmote> results = realm.where(DataEmote.class).findAll();
                // Sorting ascending by "type" turns stored types 3, 1, 2 into 1, 2, 3 in the grid.
                results = results.sort("type", Sort.ASCENDING);
                // copyFromRealm detaches the objects so they stay usable on the main thread after
                // the background transaction's Realm closes.
                list = realm.copyFromRealm(results);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // An empty local store, as on the first run, falls through to a network fetch.
                if (StringUtil.isListNotEmpty(list)) {
                    adpEmote.setNewInstance(list);
                } else {
                    requestEmote();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // A failed local read also falls back to the network.
                requestEmote();
            }
        });
    }

    private void requestEmote() {
        LoadingUtil.showLoading(requireActivity());
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // adapter and loading dialog can be touched directly.
        ApiUtil.getApiInfo().getPhiz("0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<RespEmote>() {
            @Override
            public void onSuccess(RespEmote respEmote) {
                LoadingUtil.disLoading(requireActivity());
                // The data is saved so the next local query finds it, and it is shown in the order
                // the server returned, without the local type sort.
                RealmThreadSaveDiary.saveRealmDatas(respEmote.data);
                adpEmote.setNewInstance(respEmote.data);
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Each callback hides the loading dialog before it reacts to the result.
                LoadingUtil.disLoading(requireActivity());
                ToastUtil.toast(requireContext(), throwable.getMessage());
            }

            @Override
            protected void onFailedNeedRelogin() {
                LoadingUtil.disLoading(requireActivity());
                // When the observer reports that a new login is needed, it opens the login screen
                // instead of showing a toast.
                LoginActivity.openRelogin(requireContext());
            }
        });
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_emote;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentEmote";
    }
}
