package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountDepositMoneyEntryNwMobileOutput extends BaseGsonOutput {

	public String accountList;

	public String operationTypes;

	public String willeTimeAccountClose;

	public List<String> tutarTypes;

	public String currency;

	public String occurencyList;

	public String rateSelectionAllowed;

	public String investMinLimit;

	public String accountNum;

	public String branchNum;

}
