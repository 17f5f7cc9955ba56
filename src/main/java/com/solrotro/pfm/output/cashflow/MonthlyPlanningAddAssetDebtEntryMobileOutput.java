package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MonthlyPlanningAddAssetDebtEntryMobileOutput extends BaseGsonOutput {

	public String operationTypeList;

	public String tagList;

	public List<String> recurrenceTypeList;

	public List<String> currencyTypeList;

	public String minDate;

	public String maxDate;

}
