package com.solrotro.pfm.output.goaltracker;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerSuggestPaymentMobileOutputContainer extends BaseGsonOutput {

	public BigDecimal paymentAmount;

	public String amount;

	public boolean paymentDetail;

	public String langKey;

	public BigDecimal getPaymentAmount() {
		return paymentAmount;
	}

	public String getAmount() {
		return amount;
	}

	public boolean isPaymentDetail() {
		return paymentDetail;
	}

	public String getLangKey() {
		return langKey;
	}

}
