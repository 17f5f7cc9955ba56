package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractInfoEntryMobileOutput extends BaseGsonOutput {

	public String contractInfoSection;

	public String paymentInfoSection;

	public String toEffectiveDateFundDistrInfoSection;

	public String toEffectiveDateFundInfoMsg;

	public String fundDistrInfoSection;

	public String fundDistrInfoMsg;

	public String govFundDistrInfoSection;

	public String selectedContractItemValue;

}
