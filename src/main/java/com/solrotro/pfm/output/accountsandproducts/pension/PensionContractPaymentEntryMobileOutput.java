package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractPaymentEntryMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> contractInfoList;

	public AccountCardMobileContainerOutput accountCardContainer;

	public String infoTextForPayment;

	public boolean deferredPaymentExist;

	public List<PensionContractDebtItemMobileOutput> debtList;

	public String totalDebtTl;

	public String totalDebtDescription;

	public List<ComboOutputData> radioButtonlist;

	public boolean hasNoAvailableAccount;

	public String processDate;

}
