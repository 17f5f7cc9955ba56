package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractPaymentInstrChangeEntryMobileOutput extends BaseGsonOutput {

	public String contractInfoList;

	public String accountCardContainer;

	public boolean hasNoAvailableAccount;

	public boolean oldPaymentInstrIsCard;

	public String oldSelectedAccount;

	public String oldSelectedCreditCard;

}
