package com.solrotro.pfm.input.moneytransfers;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferSummaryInfoOperationsMobileInput extends BaseGsonInput {

	public boolean fromDashboardModule;

}
