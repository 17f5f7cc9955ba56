package com.solrotro.pfm.output.falcon;

import com.solrotro.android.bean.BaseGsonOutput;

public class FalconTransactionNotificationAnswerOutput extends BaseGsonOutput {

	public String responseCode;

	public String getResponseCode() {
		return responseCode;
	}

}
