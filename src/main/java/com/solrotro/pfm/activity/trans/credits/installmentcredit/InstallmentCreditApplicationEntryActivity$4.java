/*
 * Handles the choice of a due count. It calls MediaSessionCompat$Token, stores the chosen
 * ComboOutputData on the MediaDescriptionCompat field, and sends a Calculate request to
 * callCalculateService. The request carries fromMediaItemList's unit and account numbers, the
 * current credit amount, the chosen count, the TL currency and isPlayable's spending-installment
 * flag. CalculateCallback then sets the APPLY state, hands the result to the activity, relabels a
 * button with ac_(), and copies six figures onto the object from MediaBrowserCompat$ItemReceiver.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import android.widget.Button;

import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditApplicationInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationOutput;

import o.setClickTimeServerInSeconds;
import o.setFocusedView;

final class InstallmentCreditApplicationEntryActivity$4 implements setFocusedView.write {
    final InstallmentCreditApplicationEntryActivity activity;

    /**
     * Inner callback, so it reaches the activity through the enclosing $4 instance.
     */
    class CalculateCallback extends setClickTimeServerInSeconds {
        CalculateCallback() {
        }

        @Override
        public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
            InstallmentCreditApplicationOutput.Calculate calculateResult = (InstallmentCreditApplicationOutput.Calculate) result;
            // APPLY is set before the button text is read from ac_(), so ac_() sees the new state.
            InstallmentCreditApplicationEntryActivity$4.this.activity.getStarRating = InstallmentCreditApplicationEntryActivity.State.APPLY;
            InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(InstallmentCreditApplicationEntryActivity$4.this.activity, calculateResult);
            ((Button) InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$MediaItem(InstallmentCreditApplicationEntryActivity$4.this.activity)).setText(InstallmentCreditApplicationEntryActivity$4.this.activity.ac_());
            // These six setters copy interest rate, installment amount, annual cost, total credit
            // amount, postpone day count and postpone type. Each one reads
            // MediaBrowserCompat$ItemReceiver again.
            InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$ItemReceiver(InstallmentCreditApplicationEntryActivity$4.this.activity).setInterestRate(calculateResult.getInterestRate());
            InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$ItemReceiver(InstallmentCreditApplicationEntryActivity$4.this.activity).setInstallmentAmount(calculateResult.getInstallmentAmount());
            InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$ItemReceiver(InstallmentCreditApplicationEntryActivity$4.this.activity).setAnnualCost(calculateResult.getAnnualCost());
            InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$ItemReceiver(InstallmentCreditApplicationEntryActivity$4.this.activity).setTotalCreditAmount(calculateResult.getTotalCreditAmount());
            InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$ItemReceiver(InstallmentCreditApplicationEntryActivity$4.this.activity).setPostponeDayCount(calculateResult.getPostponeDayCount());
            InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$ItemReceiver(InstallmentCreditApplicationEntryActivity$4.this.activity).setPostponeType(calculateResult.getPostponeType());
        }
    }

    InstallmentCreditApplicationEntryActivity$4(InstallmentCreditApplicationEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * fullIndex is not read. Only the selected object matters.
     */
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(int fullIndex, Object selectedObject) {
        // Called before the selection is stored or the request is built.
        this.activity.MediaSessionCompat$Token();
        this.activity.MediaDescriptionCompat.setDataObject(selectedObject);
        // The cast throws ClassCastException unless the selection is a ComboOutputData.
        // displayName is shown as the field's value text.
        this.activity.MediaDescriptionCompat.setValueText(((ComboOutputData) selectedObject).displayName);
        InstallmentCreditApplicationInput.Calculate calculate = new InstallmentCreditApplicationInput.Calculate();
        calculate.setUnitNumber(this.activity.fromMediaItemList.getUnitNumber());
        calculate.setAccountNumber(this.activity.fromMediaItemList.getAccountNumber());
        calculate.setCreditAmount(InstallmentCreditApplicationEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(this.activity).onReceiveResult());
        // The request uses displayValue, not the displayed name, as the due count.
        calculate.setDueCount(((ComboOutputData) selectedObject).displayValue);
        calculate.setCurrencyCode("TL");
        calculate.setSpendingInstallmentInProcess(this.activity.isPlayable.isSpendingInstallmentInProcess());
        // No error override is given to this callback, unlike $13 and $13$5.
        this.activity.MediaBrowserCompat$SearchResultReceiver.callCalculateService(calculate).RemoteActionCompatParcelizer(new CalculateCallback());
    }
}
