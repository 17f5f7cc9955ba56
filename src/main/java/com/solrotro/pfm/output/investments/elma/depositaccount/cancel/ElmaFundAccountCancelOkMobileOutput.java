package com.solrotro.pfm.output.investments.elma.depositaccount.cancel;

import com.solrotro.android.bean.BaseGsonOutput;

public class ElmaFundAccountCancelOkMobileOutput extends BaseGsonOutput {

	public String message;

	public boolean rateThisAppPopupCanBeShown;

	public String pageName;

	public String sdmOkMobileOutput;

	public String fundAccountNum;

	public String fundBranchNum;

}
