package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractInfoEntryMobileOutput extends BaseGsonOutput {

	public PensionContractSectionItemMobileOutput contractInfoSection;

	public PensionContractSectionItemMobileOutput paymentInfoSection;

	public PensionContractSectionItemMobileOutput toEffectiveDateFundDistrInfoSection;

	public String toEffectiveDateFundInfoMsg;

	public PensionContractSectionItemMobileOutput fundDistrInfoSection;

	public String fundDistrInfoMsg;

	public PensionContractSectionItemMobileOutput govFundDistrInfoSection;

	public String selectedContractItemValue;

}
