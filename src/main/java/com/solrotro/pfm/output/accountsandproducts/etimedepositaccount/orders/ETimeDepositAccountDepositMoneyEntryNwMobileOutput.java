package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class ETimeDepositAccountDepositMoneyEntryNwMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountList;

	public List<ComboOutputData> operationTypes;

	public boolean willeTimeAccountClose;

	public List<ComboOutputData> tutarTypes;

	public String currency;

	public List<ComboOutputData> occurencyList;

	public boolean rateSelectionAllowed;

	public BigDecimal investMinLimit;

	public String accountNum;

	public String branchNum;

	public boolean noAccountToEnterOrder;

}
