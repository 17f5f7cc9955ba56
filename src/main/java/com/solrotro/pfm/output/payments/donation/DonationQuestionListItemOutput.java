package com.solrotro.pfm.output.payments.donation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DonationQuestionListItemOutput extends BaseGsonOutput {

	public String labelText;

	public String answerList;

	public String getLabelText() {
		return labelText;
	}

	public String getAnswerList() {
		return answerList;
	}

}
