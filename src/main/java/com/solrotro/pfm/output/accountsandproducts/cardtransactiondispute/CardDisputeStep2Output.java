package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;

public class CardDisputeStep2Output extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;

	public boolean showWarningForDisputeType;

	public String warningMessageForDisputeType;

	public List<ComboOutputData> disputeTypeSelectionList;

	public List<ComboOutputData> termList;

}
