package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;

public class MonthlyPlanningDeleteAssetDebtEntryMobileOutput extends BaseGsonOutput {

	public String selectedRecord;

	public String selectedCashRecord;

	public String opTypeName;

	public String tagTypeName;

	public String recurrenceTypeName;

}
