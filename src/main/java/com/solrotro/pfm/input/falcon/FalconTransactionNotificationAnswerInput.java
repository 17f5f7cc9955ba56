package com.solrotro.pfm.input.falcon;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.enums.falcon.ActionCode;

public class FalconTransactionNotificationAnswerInput extends BaseGsonInput {

	public String followUpCode;

	public ActionCode actionCode;

	public FalconTransactionNotificationAnswerInput(String followUpCode, ActionCode actionCode) {
		this.followUpCode = followUpCode;
		this.actionCode = actionCode;
	}

}
