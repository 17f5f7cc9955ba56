package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class MonthlyPlanningAddAssetDebtEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> operationTypeList;

	public List<ComboOutputData> tagList;

	public List<ComboOutputData> recurrenceTypeList;

	public List<ComboOutputData> currencyTypeList;

	public String minDate;

	public String maxDate;

}
