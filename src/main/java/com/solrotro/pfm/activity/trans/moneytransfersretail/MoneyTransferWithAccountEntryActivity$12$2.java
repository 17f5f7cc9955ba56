/*
 * Receives the processing-fee service result for the click handler in $12 and opens the fee list
 * page. It stores the result on the activity, wraps its processingFees in list arguments rendered
 * by ProcessingFeeRowFactory, and navigates to the fee route with them.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;

import java.lang.ref.WeakReference;

import o.ProcessingFeeRowFactory;
import o.ServiceNavigator;

final class MoneyTransferWithAccountEntryActivity$12$2
	implements ServiceLauncher.ItemReceiver {

	MoneyTransferWithAccountEntryActivity$12$2(
			MoneyTransferWithAccountEntryActivity$12 clickListener) {
		this.clickListener = clickListener;
	}

	public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
		// Stored first because the list model below reads processingFees back through this field.
		// A result of any other type fails the cast.
		clickListener.activity.processingFeeOutput = ((MoneyTransferProcessingFeeMobileOutput) baseOutputBean);
		MoneyTransferWithAccountEntryActivity activity = clickListener.activity;
		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ProcessingFeeRowFactory(),
				new BaseRecyclerViewAdapter.ListContainerModel(false, null, clickListener.activity.processingFeeOutput.processingFees,
						null));
		new ServiceNavigator(new WeakReference<>(activity)).navigate("cs//moneytransfer/moneytransfers/processingfee", customArgs);
	}

	final MoneyTransferWithAccountEntryActivity$12 clickListener;
}
