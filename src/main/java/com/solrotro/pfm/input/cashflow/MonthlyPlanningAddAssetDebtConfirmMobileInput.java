package com.solrotro.pfm.input.cashflow;

import com.solrotro.android.bean.BaseGsonInput;

public class MonthlyPlanningAddAssetDebtConfirmMobileInput extends BaseGsonInput {

	public String operationType;

	public String currencyCode;

	public String tagName;

	public String tagCode;

	public String amount;

	public String recurrenceOption;

	public String visibleForAllUsers;

	public String startDate;

	public String endDate;

	public String explanation;

}
