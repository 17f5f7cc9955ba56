package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import java.util.List;

public class MoneyTransferSpoDetailOrderPageOutput extends NavigationCommonBasePageOutput {

	public List<MoneyTransfersSpoDetailOrderMobileItem> flexibleOrderDetail;

	public boolean isEftPage;

}
