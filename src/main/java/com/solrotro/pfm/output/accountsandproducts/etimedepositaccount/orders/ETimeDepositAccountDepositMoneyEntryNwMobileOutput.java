package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import java.math.BigDecimal;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountDepositMoneyEntryNwMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountList;

	public String operationTypes;

	public boolean willeTimeAccountClose;

	public List<String> tutarTypes;

	public String currency;

	public String occurencyList;

	public boolean rateSelectionAllowed;

	public BigDecimal investMinLimit;

	public String accountNum;

	public String branchNum;

}
