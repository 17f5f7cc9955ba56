package com.solrotro.pfm.output.falcon;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.enums.falcon.AnswerResponseCode;

public class FalconTransactionNotificationAnswerOutput extends BaseGsonOutput {

	public AnswerResponseCode responseCode;

	public AnswerResponseCode getResponseCode() {
		return responseCode;
	}

}
