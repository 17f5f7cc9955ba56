/*
 * Error callback that calls navigateToPublicPage with the captured logout type and ignores the
 * error content. BaseActivity$8 does the same when the service succeeds.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.application.LogoutType;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class BaseActivity$9 implements ServiceLauncher.ErrorCallback {
    final BaseActivity $this;
    final LogoutType val$logoutType;

    BaseActivity$9(BaseActivity baseActivity, LogoutType logoutType) {
        this.$this = baseActivity;
        this.val$logoutType = logoutType;
    }

    @Override
    public final void onError(ErrorOutput result) {
        this.$this.navigateToPublicPage(this.val$logoutType);
    }
}
