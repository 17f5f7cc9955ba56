/*
 * Success callback for a last-transfers deletion. When the response arrives it removes the entry
 * at the captured position from the captured list, then asks the owning fragment to rebind the
 * view.
 */
package com.solrotro.pfm.fragments.transhub;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.util.List;

final class TransactionHubCorporateMoneyTransfersFragment$3$1 implements ServiceLauncher.ItemReceiver {
	final int position;
	final List list;
	final TransactionHubCorporateMoneyTransfersFragment$3 listener;

	TransactionHubCorporateMoneyTransfersFragment$3$1(final TransactionHubCorporateMoneyTransfersFragment$3 listener, final List list, final int position) {
		super();
		this.listener = listener;
		this.list = list;
		this.position = position;
	}

	@Override
	public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
		// The list is the fragment's own lastTransferList object, so this removal changes the data
		// that bindLastTransfers reads next.
		this.list.remove(this.position);
		this.listener.fragment.bindLastTransfers();
	}
}
