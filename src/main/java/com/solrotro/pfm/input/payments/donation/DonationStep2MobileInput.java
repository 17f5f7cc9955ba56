package com.solrotro.pfm.input.payments.donation;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.ArrayList;

public class DonationStep2MobileInput extends BaseGsonInput {

	public String showMediaFlag;

	public ArrayList<String> answerList;

	public void setShowMediaFlag(String p0) {
		this.showMediaFlag = p0;
	}

	public void setAnswerList(ArrayList<String> p0) {
		this.answerList = p0;
	}

}
