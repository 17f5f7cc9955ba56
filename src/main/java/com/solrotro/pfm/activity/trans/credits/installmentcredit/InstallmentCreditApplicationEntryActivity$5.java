/*
 * Click handler for the offer-acceptance button. It records the click, then passes the activity
 * and a value that setDelayStart builds from the accept_offer_button_text string to
 * BannerDraggingLayout$OnDismissListener.RemoteActionCompatParcelizer. After that it follows the
 * same steps as $19: it calls RemoteActionCompatParcelizer on the static accessor's object and
 * opens the limit-increase flow for isPlayable's credit account item value.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.kmh.KmhLimitIncreaseActionMobileInput;

import o.BannerDraggingLayout$OnDismissListener;
import o.RateLimitingHandler;
import o.setDelayStart;

final class InstallmentCreditApplicationEntryActivity$5 implements View.OnClickListener {
    final InstallmentCreditApplicationEntryActivity activity;

    InstallmentCreditApplicationEntryActivity$5(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // The string is resolved from resources at click time, so it follows the current locale.
        BannerDraggingLayout$OnDismissListener.RemoteActionCompatParcelizer(this.activity, setDelayStart.IconCompatParcelizer(this.activity.getResources().getString(R.string.accept_offer_button_text)));
        InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(this.activity).RemoteActionCompatParcelizer();
        KmhLimitIncreaseActionMobileInput kmhLimitIncreaseActionMobileInput = new KmhLimitIncreaseActionMobileInput();
        kmhLimitIncreaseActionMobileInput.accountItemValue = this.activity.isPlayable.getCreditAccountItemValue();
        // redirectFlag stays unset here, unlike in $13$5$3.
        RateLimitingHandler.MediaBrowserCompat$CustomActionResultReceiver(this.activity, kmhLimitIncreaseActionMobileInput);
    }
}
