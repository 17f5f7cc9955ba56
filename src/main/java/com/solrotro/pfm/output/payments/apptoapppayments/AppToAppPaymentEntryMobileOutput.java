package com.solrotro.pfm.output.payments.apptoapppayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.math.BigDecimal;
import java.util.List;

public class AppToAppPaymentEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> itemList;

	public BigDecimal transactionAmount;

	public String organizationFailUrl;

	public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

	public AccountCardMobileContainerOutput getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

}
