package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PensionContractPaymentEntryMobileOutput extends BaseGsonOutput {

	public List<String> contractInfoList;

	public String accountCardContainer;

	public String infoTextForPayment;

	public boolean deferredPaymentExist;

	public List<String> debtList;

	public String totalDebtTl;

	public String totalDebtDescription;

	public List<ComboOutputData> radioButtonlist;

	public boolean hasNoAvailableAccount;

	public String processDate;

}
