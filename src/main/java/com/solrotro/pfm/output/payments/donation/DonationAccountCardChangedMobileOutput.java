package com.solrotro.pfm.output.payments.donation;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DonationAccountCardChangedMobileOutput extends BaseGsonOutput {

	public List<String> questionList;

	public List<String> getQuestionList() {
		return questionList;
	}

}
