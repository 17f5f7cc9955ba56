package com.solrotro.pfm.output.cashflow;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MonthlyPlanningUpdateAssetDebtEntryMobileOutput extends BaseGsonOutput {

	public String explanation;

	public BigDecimal amount;

	public boolean recursiveRecord;

	public List<ComboOutputData> operationTypeList;

	public List<ComboOutputData> tagList;

	public List<ComboOutputData> recurrenceTypeList;

	public List<ComboOutputData> currencyTypeList;

	public boolean visibleForAllUsers;

	public String minDate;

	public String maxDate;

	public String selectedDate;

	public String selectedEndDate;

	public String selectedMainDate;

}
