/*
 * Success callback that calls onLogout with the captured logout type, ignoring the result bean.
 * BaseActivity$4 makes the same call on the error path.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class BaseActivity$3 implements ServiceLauncher.SuccessCallback {
    final BaseActivity $this;
    final LogoutType val$logoutType;

    BaseActivity$3(BaseActivity baseActivity, LogoutType logoutType) {
        this.$this = baseActivity;
        this.val$logoutType = logoutType;
    }

    @Override
    public final void onSuccess(BaseOutputBean result) {
        this.$this.onLogout(this.val$logoutType);
    }
}
