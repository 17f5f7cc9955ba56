package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardDisputeActivityListOutput extends BaseGsonOutput {

	public int maxDisputeSelectionCount;

	public String tlCurrentBillingCycleContainer;

	public String usdCurrentBillingCycleContainer;

	public String eurCurrentBillingCycleContainer;

	public List<String> activityDataList;

}
