/*
 * Success callback that sends the activity to the public page with the captured logout type,
 * ignoring the result bean. BaseActivity$9 makes the same call when the service fails.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class BaseActivity$8 implements ServiceLauncher.SuccessCallback {
    final BaseActivity $this;
    final LogoutType val$logoutType;

    BaseActivity$8(BaseActivity baseActivity, LogoutType logoutType) {
        this.$this = baseActivity;
        this.val$logoutType = logoutType;
    }

    @Override
    public final void onSuccess(BaseOutputBean result) {
        this.$this.navigateToPublicPage(this.val$logoutType);
    }
}
