/*
 * Error callback for the virtual assistant launch. It hands the refresh frame back the activity's
 * own handler and closes the pull-to-refresh header.
 */
package com.solrotro.pfm.activity.base;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.widget.refresh.PtrFrameLayout;

public final class BaseActivity$7$1$1 implements ServiceLauncher.ErrorCallback {
    final BaseActivity$7$1 this$1;

    BaseActivity$7$1$1(BaseActivity$7$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public final void onError(ErrorOutput result) {
        // An activity without a refresh frame has nothing to reset, so the error is dropped.
        if (this.this$1.this$0.val$baseActivity.ptrFrameLayout != null) {
            // Sets the frame's handler back to the activity's ptrHandler.
            this.this$1.this$0.val$baseActivity.ptrFrameLayout.ptrHandler = this.this$1.this$0.val$baseActivity.ptrHandler;
            // Mark the refresh as complete and scroll the header back
            PtrFrameLayout ptrFrameLayout = this.this$1.this$0.val$baseActivity.ptrFrameLayout;
            ptrFrameLayout.status = 4;
            // notifyRefreshComplete is skipped only while the scroll checker is running and the
            // auto-refresh bit is set in flags.
            if (!ptrFrameLayout.scrollChecker.isRunning || !((ptrFrameLayout.flags & PtrFrameLayout.MASK_AUTO_REFRESH) > 0)) {
                ptrFrameLayout.notifyRefreshComplete(false);
            }
            ptrFrameLayout = this.this$1.this$0.val$baseActivity.ptrFrameLayout;
            // The header scrolls back to 0 over durationToCloseHeader only when no touch is in
            // progress; otherwise it stays where the finger holds it.
            if (!ptrFrameLayout.indicator.underTouch) {
                ptrFrameLayout.scrollChecker.tryToScrollTo(0, ptrFrameLayout.durationToCloseHeader);
            }
        }
    }
}
