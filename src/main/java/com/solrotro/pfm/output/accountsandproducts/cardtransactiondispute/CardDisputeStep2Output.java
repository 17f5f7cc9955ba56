package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardDisputeStep2Output extends BaseGsonOutput {

	public String accountCardContainer;

	public String showWarningForDisputeType;

	public String warningMessageForDisputeType;

	public List<String> disputeTypeSelectionList;

	public List<String> termList;

}
