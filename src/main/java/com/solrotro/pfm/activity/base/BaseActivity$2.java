/*
 * Success callback that navigates to the captured target once a service call succeeds, but only
 * when the captured value is 1. It uses the last-selected login mode and the default navigation
 * type.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

final class BaseActivity$2 implements ServiceLauncher.SuccessCallback {
    final BaseActivity $this;
    final String val$target;
    final int val$value;

    BaseActivity$2(BaseActivity baseActivity, int i, String str) {
        this.$this = baseActivity;
        this.val$value = i;
        this.val$target = str;
    }

    @Override
    public final void onSuccess(BaseOutputBean result) {
        // The returned bean is never read; only the captured value decides. For example, value 0
        // leaves the user on the current page with no navigation.
        if (this.val$value == 1) {
            NavigationUtils.navigate(this.val$target, this.$this, LoginLauncher.LoginOpenMode.LAST_SELECTED, NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, Boolean.valueOf(false));
        }
    }
}
