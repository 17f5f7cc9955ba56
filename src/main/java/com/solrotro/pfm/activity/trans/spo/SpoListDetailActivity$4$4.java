/*
 * Success callback for the processing fee request started by the link span in
 * SpoListDetailActivity$4: it turns the returned fee list into recycler arguments and opens the
 * processing fee page.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.spo.SpoProcessingFeeMobileOutput;

import java.lang.ref.WeakReference;

import app.core.MoneyTransferFeeAdapter;

final class SpoListDetailActivity$4$4 implements ServiceLauncher.SuccessCallback {
    final SpoListDetailActivity$4 parent;

    SpoListDetailActivity$4$4(SpoListDetailActivity$4 parent) {
	this.parent = parent;
    }

    @Override
    public final void onSuccess(BaseOutputBean bean) {
	// The cast assumes the service answers with SpoProcessingFeeMobileOutput; any other bean type
	// throws ClassCastException here.
	SpoProcessingFeeMobileOutput output = (SpoProcessingFeeMobileOutput) bean;
	BaseRecyclerViewAdapter.ListContainerModel container2 = new BaseRecyclerViewAdapter.ListContainerModel(false, null, output.processingFees, null);

	BaseRecyclerViewAdapter.RecyclerViewListCustomArgs rvArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MoneyTransferFeeAdapter(), container2);

	// The request code is looked up with the same route key as the page, so the two stay in step.
	new AccountDetailNavigator(new WeakReference<>(parent.activity)).navigateToPage("cs//mntr/spo/spoprocessingfee", rvArgs, null, NavigationTarget.findRequestCode("cs//mntr/spo/spoprocessingfee"));
    }
}
