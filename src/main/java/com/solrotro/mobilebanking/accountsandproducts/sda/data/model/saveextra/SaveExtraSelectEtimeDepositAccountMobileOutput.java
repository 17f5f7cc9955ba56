package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class SaveExtraSelectEtimeDepositAccountMobileOutput extends BaseGsonOutput {

	/** The accounts the extra saving can be drawn from, and the chosen deposit's currency. */
	public AccountCardMobileContainerOutput drawingAccountContainer;
	public String currencyCode;

}
