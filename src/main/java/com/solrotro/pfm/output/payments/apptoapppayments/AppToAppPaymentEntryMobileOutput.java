package com.solrotro.pfm.output.payments.apptoapppayments;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class AppToAppPaymentEntryMobileOutput extends BaseGsonOutput {

	public List<String> itemList;

	public List<String> transactionAmount;

	public String organizationFailUrl;

	public String accountCardMobileContainerOutput;

	public String getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

}
