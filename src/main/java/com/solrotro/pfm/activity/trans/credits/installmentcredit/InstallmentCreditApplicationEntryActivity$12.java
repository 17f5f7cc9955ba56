/*
 * Implements BaseActivity's IconCompatParcelizer callback by running the activity's onBackPressed
 * through a small Runnable on the UI thread.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.pfm.activity.base.BaseActivity;

final class InstallmentCreditApplicationEntryActivity$12 implements BaseActivity.IconCompatParcelizer {
    final InstallmentCreditApplicationEntryActivity activity;

    class BackPressTask implements Runnable {
        BackPressTask() {
        }

        @Override
        public final void run() {
            InstallmentCreditApplicationEntryActivity$12.this.activity.onBackPressed();
        }
    }

    InstallmentCreditApplicationEntryActivity$12(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void IconCompatParcelizer() {
        // runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise. That lets this callback be invoked from any thread.
        this.activity.runOnUiThread(new BackPressTask());
    }
}
