/*
 * Shows one of two documents inside the privacy_content container. A uiType of 0 in the launching
 * intent selects LicenseFragment with the licence title. Any other value selects PrivacyFragment
 * with the privacy title.
 */
package com.peltero.library.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.peltero.library.R;
import com.peltero.library.databinding.ActivityPrivacyBinding;
import com.peltero.library.ui.BaseUiActivity;
import com.peltero.library.ui.fragment.LicenseFragment;
import com.peltero.library.ui.fragment.PrivacyFragment;

public class PrivacyActivity extends BaseUiActivity<ActivityPrivacyBinding> {

    /**
     * @param uiType 0、用户授权协议  1、用户隐私权政策
     */
    public static void start(Context context, int uiType) {
        // A null context starts nothing and reports no error.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("uiType", uiType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_privacy;
    }

    @Override
    public void setCustomContentView() {
        binding.navigationBar.navigationBar.setTitleText("");
        // 0 is the default when there is no intent or the extra is absent, so the licence page is
        // the fallback.
        int uiType = 0;
        if (getIntent() != null) {
            uiType = getIntent().getIntExtra("uiType", 0);
        }
        String title;
        Fragment fragment;
        if (uiType == 0) {
            fragment = new LicenseFragment();
            title = "用户许可授权协议";
        } else {
            fragment = new PrivacyFragment();
            title = "用户隐私政策";
        }
        binding.navigationBar.navigationBar.setTitleText(title);
        // commitNow runs the replace synchronously, so the fragment is attached before
        // setCustomContentView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.privacy_content, fragment).commitNow();
    }
}
