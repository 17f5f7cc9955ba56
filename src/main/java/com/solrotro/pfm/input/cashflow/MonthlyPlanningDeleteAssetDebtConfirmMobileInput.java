package com.solrotro.pfm.input.cashflow;

import com.solrotro.android.bean.BaseGsonInput;

public class MonthlyPlanningDeleteAssetDebtConfirmMobileInput extends BaseGsonInput {

	public String selectedRecord;

	public String selectedCashRecord;

	public String opTypeName;

	public String tagTypeName;

	public String recurrenceTypeName;

}
