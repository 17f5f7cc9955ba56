package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MonthlyPlanningUpdateAssetDebtEntryMobileOutput extends BaseGsonOutput {

	public String explanation;

	public String amount;

	public boolean recursiveRecord;

	public String operationTypeList;

	public String tagList;

	public String recurrenceTypeList;

	public List<String> currencyTypeList;

	public String visibleForAllUsers;

	public String minDate;

	public String maxDate;

	public String selectedDate;

	public String selectedEndDate;

	public boolean selectedMainDate;

}
