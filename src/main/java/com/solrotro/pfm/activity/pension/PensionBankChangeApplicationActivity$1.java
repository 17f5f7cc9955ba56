/*
 * Keeps the referral controls in step with the promotion radio group of
 * PensionBankChangeApplicationActivity. Index 0 shows the referral checkbox, and also the code
 * input if the box is already checked. Any other index hides both, unchecks the box and empties
 * the code. It reads the activity's package-level fields directly and reaches the private code
 * input through the static getReferralCodeInput accessor.
 */
package com.solrotro.pfm.activity.pension;

import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class PensionBankChangeApplicationActivity$1 implements RadioGroup.OnCheckedChangeListener {
    final PensionBankChangeApplicationActivity activity;

    PensionBankChangeApplicationActivity$1(PensionBankChangeApplicationActivity pensionBankChangeApplicationActivity) {
        this.activity = pensionBankChangeApplicationActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
        // Removes a leftover "please select" error as soon as any option is chosen.
        this.activity.pensionPromotionSelection.hideError();
        if (this.activity.pensionPromotionSelection.getSelectedIndex() == 0) {
            if (this.activity.referralCheckbox.checkBox.isChecked()) {
                PensionBankChangeApplicationActivity.getReferralCodeInput(this.activity).setVisibility(View.VISIBLE);
            }
            this.activity.referralCheckbox.setVisibility(View.VISIBLE);
            return;
        }
        if (this.activity.referralCheckbox.checkBox.isChecked()) {
            PensionBankChangeApplicationActivity.getReferralCodeInput(this.activity).setVisibility(View.GONE);
        }
        this.activity.referralCheckbox.setVisibility(View.GONE);
        // Unchecking and clearing the input here means onSubmit, which reads the referral text
        // regardless of visibility, sends no code for other promotion options.
        this.activity.referralCheckbox.setChecked(false);
        PensionBankChangeApplicationActivity.getReferralCodeInput(this.activity).clearText();
    }
}
