package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractPaymentInstrChangeEntryMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> contractInfoList;

	public AccountCardMobileContainerOutput accountCardContainer;

	public boolean hasNoAvailableAccount;

	public boolean oldPaymentInstrIsCard;

	public String oldSelectedAccount;

	public String oldSelectedCreditCard;

}
