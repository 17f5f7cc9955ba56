package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardDisputeStep2Output extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;

	public boolean showWarningForDisputeType;

	public String warningMessageForDisputeType;

	public List<String> disputeTypeSelectionList;

	public List<String> termList;

}
