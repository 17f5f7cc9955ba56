package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;

public class RecommendedAmountOutput extends BaseGsonOutput {

	public String currency;

	public String recommendedAmount;

	public String minLimit;

	public String maxLimit;

	public String getCurrency() {
		return currency;
	}

	public String getRecommendedAmount() {
		return recommendedAmount;
	}

	public String getMinLimit() {
		return minLimit;
	}

	public String getMaxLimit() {
		return maxLimit;
	}

}
