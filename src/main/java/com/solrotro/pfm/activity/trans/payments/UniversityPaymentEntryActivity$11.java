/*
 * Click handler that logs the click, then opens the invoice selection screen over the invoices in
 * the activity's step2Output, with rows drawn by the activity's InvoiceRowFactory.
 */
package com.solrotro.pfm.activity.trans.payments;

import app.core.AccountDetailNavigator;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;

import java.lang.ref.WeakReference;


final class UniversityPaymentEntryActivity$11 implements View.OnClickListener {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$11(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.activity.step2Output.invoiceList, null);
        // The navigator gets the activity only through a WeakReference, so holding the navigator
        // does not by itself keep the activity reachable.
        new AccountDetailNavigator(new WeakReference<>(this.activity)).launchTransactionEntry("cs//pymnt/universitypayment/invoiceselection", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(this.activity.new InvoiceRowFactory(), listContainerModel));
    }
}
