/*
 * OnEventTrackingSucceededListener callback. It calls RemoteActionCompatParcelizer on the object
 * from the activity's static MediaBrowserCompat$CustomActionResultReceiver, then opens the
 * limit-increase flow for isPlayable's credit account item value.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.pfm.input.kmh.KmhLimitIncreaseActionMobileInput;

import o.OnEventTrackingSucceededListener;
import o.RateLimitingHandler;

final class InstallmentCreditApplicationEntryActivity$19 implements OnEventTrackingSucceededListener {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$19(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        // This runs before the limit-increase input is built, the same order that $5 uses.
        InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(this.activity).RemoteActionCompatParcelizer();
        KmhLimitIncreaseActionMobileInput kmhLimitIncreaseActionMobileInput = new KmhLimitIncreaseActionMobileInput();
        kmhLimitIncreaseActionMobileInput.accountItemValue = this.activity.isPlayable.getCreditAccountItemValue();
        // redirectFlag is left unset here, unlike in $13$5$3's positive branch.
        RateLimitingHandler.MediaBrowserCompat$CustomActionResultReceiver(this.activity, kmhLimitIncreaseActionMobileInput);
    }
}
