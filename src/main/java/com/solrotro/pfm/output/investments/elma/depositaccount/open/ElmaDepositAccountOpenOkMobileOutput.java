package com.solrotro.pfm.output.investments.elma.depositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;

public class ElmaDepositAccountOpenOkMobileOutput extends BaseGsonOutput {

	public String message;

	public boolean rateThisAppPopupCanBeShown;

	public String pageName;

	public String sdmOkMobileOutput;

	public boolean fundSellButtonAvailable;

	public String selectedAccountNum;

	public String selectedAccountUnitNum;

}
