package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

public class FundBuySellDocumentsUpdateOkMobileOutput extends BaseGsonOutput {

	public String message;

	public String getMessage() {
		return message;
	}

}
