package com.solrotro.pfm.output.payments.donation;

import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class DonationQuestionListItemOutput extends BaseGsonOutput {

	public String labelText;

	public List<ComboOutputData> answerList;

	public String getLabelText() {
		return labelText;
	}

	public List<ComboOutputData> getAnswerList() {
		return answerList;
	}

}
