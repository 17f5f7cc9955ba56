package com.solrotro.pfm.output.payments.donation;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DonationAccountCardChangedMobileOutput extends BaseGsonOutput {

	public List<DonationQuestionListItemOutput> questionList;

	public List<DonationQuestionListItemOutput> getQuestionList() {
		return questionList;
	}

}
