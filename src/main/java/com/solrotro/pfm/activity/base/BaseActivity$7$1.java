/*
 * Deferred task that builds the virtual assistant arguments from the current page and launches the
 * assistant service. Any launch error goes to BaseActivity$7$1$1, which resets the refresh header.
 */
package com.solrotro.pfm.activity.base;

import android.text.TextUtils;

import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantCustomArgs;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class BaseActivity$7$1 implements Runnable {
    final BaseActivity$7 this$0;

    BaseActivity$7$1(BaseActivity$7 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        VirtualAssistantCustomArgs customArgs = new VirtualAssistantCustomArgs();
        customArgs.sourceType = "0";
        customArgs.openFrom = "0";
        customArgs.pageName = null;
        // On the dashboard the page name is an empty string and openedFromDashboard is true. Any
        // other page sends its title.
        if (this.this$0.val$baseActivity instanceof DashBoardActivity) {
            customArgs.pageName = "";
            customArgs.openedFromDashboard = true;
        } else {
            // The title falls back from activityHeaderTitle to getDefaultTitle, then to null. For
            // example, an empty header title with default title "Cards" gives "Cards", and both
            // empty gives null.
            String activityHeaderTitle = TextUtils.isEmpty(((BaseActivity) this.this$0.val$baseActivity).activityHeaderTitle) ? !TextUtils.isEmpty(this.this$0.val$baseActivity.getDefaultTitle()) ? this.this$0.val$baseActivity.getDefaultTitle() : null : ((BaseActivity) this.this$0.val$baseActivity).activityHeaderTitle;
            customArgs.openedFromDashboard = false;
            customArgs.pageName = activityHeaderTitle;
        }
        // The activity is passed inside a WeakReference, so the navigator does not itself keep the
        // page alive.
        AccountDetailNavigator launch = new AccountDetailNavigator(new WeakReference(this.this$0.val$baseActivity));
        launch.useCustomTransition = true;
        launch.launchService("cs//dashboard/virtualassistant", customArgs, true, new BaseActivity$7$1$1(this));
    }
}
