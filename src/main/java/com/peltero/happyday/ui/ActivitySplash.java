/*
 * The splash screen goes to the main screen or the relogin screen. Users who have not yet agreed
 * to the user agreement first see a privacy dialog, whose confirm starts initUmeng. mayOpenMain
 * then delays navigation when the page has been up for 1000 ms or less. openMain chooses the
 * target by whether a token exists, then finishes the splash.
 */
package com.peltero.happyday.ui;

import android.content.Intent;

import com.peltero.happyday.R;
import com.peltero.happyday.databinding.ActivitySplashBinding;
import com.peltero.library.LibraryInit;
import com.peltero.library.ui.BaseUiActivity;
import com.peltero.library.ui.dialog.PrivacyDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 引导页
 */
public class ActivitySplash extends BaseUiActivity<ActivitySplashBinding> {

    private long pageStartTime;

    @Override
    public void setCustomContentView() {
        // This start time is the baseline that mayOpenMain measures against.
        pageStartTime = System.currentTimeMillis();
        //同意过用户协议
        if (LibraryInit.getInstance().getAppSetting().userAgreementInited()) {
            mayOpenMain();
        } else {
            requestPrivacy();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_splash;
    }

    private void requestPrivacy() {
        PrivacyDialogFragment.showDialog(this, v -> {
            LibraryInit.getInstance().initUmeng();
            mayOpenMain();
        });
    }

    private void mayOpenMain() {
        long pageEndTime = System.currentTimeMillis();
        long pageSpanTime = pageEndTime - pageStartTime;
        // After more than 1000 ms the app navigates at once. Otherwise it waits 300 minus the
        // elapsed time: 100 ms elapsed gives a 200 ms wait. At 500 ms the delay is negative, and
        // RxJava's timer treats that as zero.
        if (pageSpanTime > 1000) {
            openMain();
        } else {
            // bindToLifecycle cancels the timer if the activity is destroyed first. The error
            // consumer still navigates, so a timer failure does not leave the user stuck.
            Observable.timer(300 - pageSpanTime, TimeUnit.MILLISECONDS).compose(lifecycleProvider.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    openMain();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    openMain();
                }
            });
        }
    }

    boolean go;
    private void openMain() {
        if (LibraryInit.getInstance().getAppSetting().hasToken()) {
            Intent intent = new Intent(this, ActivityMain.class);
            startActivity(intent);
        } else {
            LoginActivity.openRelogin(this, true);
        }
        // Finishing removes the splash from the back stack, so pressing back cannot return to it.
        finish();
    }
}
