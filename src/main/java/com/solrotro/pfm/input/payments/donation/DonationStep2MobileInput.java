package com.solrotro.pfm.input.payments.donation;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;
import java.util.ArrayList;

public class DonationStep2MobileInput extends BaseGsonInput {

	public String showMediaFlag;

	public String numberOfDonations;

	public BigDecimal donationAmount;

	public ArrayList<String> answerList;

	public void setNumberOfDonations(String p0) {
		this.numberOfDonations = p0;
	}

	public void setDonationAmount(BigDecimal p0) {
		this.donationAmount = p0;
	}

	public void setShowMediaFlag(String p0) {
		this.showMediaFlag = p0;
	}

	public void setAnswerList(ArrayList<String> p0) {
		this.answerList = p0;
	}

}
