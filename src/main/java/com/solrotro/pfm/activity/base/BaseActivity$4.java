/*
 * Error callback that calls onLogout with the captured logout type, whatever the error says.
 * BaseActivity$3 makes the same call when the service succeeds.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class BaseActivity$4 implements ServiceLauncher.ErrorCallback {
    final BaseActivity $this;
    final LogoutType val$logoutType;

    BaseActivity$4(BaseActivity baseActivity, LogoutType logoutType) {
        this.$this = baseActivity;
        this.val$logoutType = logoutType;
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
        this.$this.onLogout(this.val$logoutType);
    }
}
