/*
 * Handles the processing-fee response requested by MoneyTransferToAccountActivity$5. It stores the
 * response on the activity and wraps its fee list in a list model with a MoneyTransferFeeAdapter.
 * It then opens the processing-fee page with those arguments and the request code registered for
 * that route.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;

import java.lang.ref.WeakReference;

import app.core.MoneyTransferFeeAdapter;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;

final class MoneyTransferToAccountActivity$5$1 implements ServiceLauncher.SuccessCallback {
    final MoneyTransferToAccountActivity$5 parent;

    MoneyTransferToAccountActivity$5$1(final MoneyTransferToAccountActivity$5 parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(final BaseOutputBean result) {
        // Reaches the activity through the owner field of the parent click listener.
        this.parent.owner.processingFeeOutput = (MoneyTransferProcessingFeeMobileOutput) result;
        // The list model gets false and nulls around the fee list, and only the fees come from the
        // response.
        BaseRecyclerViewAdapter.ListContainerModel list = new BaseRecyclerViewAdapter.ListContainerModel(false, null, this.parent.owner.processingFeeOutput.processingFees, null);
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MoneyTransferFeeAdapter(), list);
        // As with the commission page, the request code is looked up from the same route string as
        // the target.
        new AccountDetailNavigator(new WeakReference<>(this.parent.owner)).navigateToPage("cs//moneytransfer/moneytransfers/processingfee", args, null, NavigationTarget.findRequestCode("cs//moneytransfer/moneytransfers/processingfee"));
    }
}
