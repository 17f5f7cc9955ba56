/*
 * Applies a status picked from the popup to the status selector. The selector's data source is
 * scanned for the status whose trimmed itemValue equals the picked item's trimmed display value,
 * and that status's explanation and object are then set on the selector.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.dialog.ComboItem;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.payments.billpayment.InvoiceListStatusMobileOutput;

import java.util.List;

import app.core.ComboPickerDialog;

final class BillHistoryListEntryActivity$3 implements ComboPickerDialog.ComboItemSelectListener {
    final BillHistoryListEntryActivity this$0;

    BillHistoryListEntryActivity$3(final BillHistoryListEntryActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onItemSelected(final int n, final Object o) {
        BaseTransactionActivity.clearFocusOnlyComponents(this.this$0.findViewById(R.id.contentLayout));
        final List list = (List)this.this$0.statusSelector.getDataSource();
        for (int i = 0; i < list.size(); ++i) {
            final InvoiceListStatusMobileOutput invoiceListStatusMobileOutput = (InvoiceListStatusMobileOutput)list.get(i);
            // createContentView stores itemValue as each ComboItem's display value, so this
            // compares like with like. The first match wins, and no match leaves the selector
            // unchanged.
            if (invoiceListStatusMobileOutput.itemValue.trim().equals(((ComboItem)o).getDisplayValue().trim())) {
                this.this$0.statusSelector.setValueText(invoiceListStatusMobileOutput.explanation);
                this.this$0.statusSelector.setDataObject(invoiceListStatusMobileOutput);
                return;
            }
        }
    }
}
