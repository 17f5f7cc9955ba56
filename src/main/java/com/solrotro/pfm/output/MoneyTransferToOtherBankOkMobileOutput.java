package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransferToOtherBankOkMobileOutput extends BaseGsonOutput {
	public String message;
	public String subMessage;
	public boolean isSuccess;
	public boolean isFail;
	public boolean isWaiting;
	public com.solrotro.pfm.output.accountsandproducts.MoneyTransferToOtherBankTransactionDetailsMobileModelOutput transactionDetailsModelOutput;


	public String getSubMessage() {
		return subMessage;
	}
}
