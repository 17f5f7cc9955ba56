/*
 * Opens the detail of one installment when its detail icon is tapped. It builds a
 * CustomsTaxPaymentDetailInput from the installment at the captured position and sends it through
 * the activity's customsTaxService, with a $1$4 callback that navigates once the response arrives.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.input.taxpayment.customs.CustomsTaxPaymentDetailInput;
import com.solrotro.pfm.output.customtax.CustomTaxInstallmentListItemOutput;

final class CustomTaxMultipleSelectionActivity$InstallmentAdapter$1 implements View.OnClickListener {
    final CustomTaxMultipleSelectionActivity.InstallmentAdapter adapter;

    /**
     * Row position captured when bindRow attached this listener; a new listener is made on each
     * bind, so it matches the row's current position.
     */
    final int position;

    CustomTaxMultipleSelectionActivity$InstallmentAdapter$1(CustomTaxMultipleSelectionActivity.InstallmentAdapter installmentAdapter, int position) {
        super();
        this.adapter = installmentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        CustomsTaxPaymentDetailInput customsTaxPaymentDetailInput = new CustomsTaxPaymentDetailInput();
        // The installment is read from openingInfo's installmentList, not the adapter's items;
        // createContentView sets the adapter's items to that same list, so position indexes both
        // alike.
        customsTaxPaymentDetailInput.customsTaxInstallmentListItemOutput = (CustomTaxInstallmentListItemOutput) (this.adapter.activity.openingInfo.paymentInstallmentContainer != null
                ? this.adapter.activity.openingInfo.paymentInstallmentContainer.installmentList
                : null).get(this.position);
        customsTaxPaymentDetailInput.itemValue = ((CustomTaxInstallmentListItemOutput) (this.adapter.activity.openingInfo.paymentInstallmentContainer != null
                ? this.adapter.activity.openingInfo.paymentInstallmentContainer.installmentList
                : null).get(this.position)).itemValue;

        this.adapter.activity.customsTaxService.callPaymentDetailService(customsTaxPaymentDetailInput).send(new CustomTaxMultipleSelectionActivity$InstallmentAdapter$1$4(this));
    }
}
