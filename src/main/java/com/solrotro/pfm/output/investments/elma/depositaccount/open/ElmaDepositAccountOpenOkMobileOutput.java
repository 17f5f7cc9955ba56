package com.solrotro.pfm.output.investments.elma.depositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;

public class ElmaDepositAccountOpenOkMobileOutput extends BaseGsonOutput {

	public String message;

	public String rateThisAppPopupCanBeShown;

	public String pageName;

	public String sdmOkMobileOutput;

	public String fundSellButtonAvailable;

	public String selectedAccountNum;

	public String selectedAccountUnitNum;

}
