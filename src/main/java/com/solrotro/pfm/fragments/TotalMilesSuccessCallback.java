/*
 * Handles the result of the total-miles request started from the clickable miles row of
 * CreditCardsAccountSummaryFragment. A server warning goes to the fragment's listener as a message
 * dialog. Otherwise, the host activity shows an info dialog whose HTML body puts availableMiles in
 * bold, followed by a last-update label.
 */
package com.solrotro.pfm.fragments;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.ThyTotalMilesInfoMobileOutput;

final class TotalMilesSuccessCallback implements ServiceLauncher.SuccessCallback {
    final CreditCardsAccountSummaryFragment fragment;

    TotalMilesSuccessCallback(CreditCardsAccountSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // The cast assumes TotalMilService yields this output type.
        ThyTotalMilesInfoMobileOutput totalMilesOutput = (ThyTotalMilesInfoMobileOutput) output;
        if (totalMilesOutput.isShowWarningMessage) {
            fragment.getResources().getString(R.string.card_account_summary_service_selection_failed_title);
            fragment.listener.createMessageDialog(totalMilesOutput.warningMessage);
        } else {
            ((BaseActivity) fragment.getActivity()).showInfoDialog(fragment.getResources().getString(2131102491), fragment.getResources().getString(R.string.mh_ldc_totalmiles) + ": <b>" + totalMilesOutput.availableMiles + "</b><br/>" + fragment.getResources().getString(R.string.mh_c_lastupdatedate));
        }
    }
}
