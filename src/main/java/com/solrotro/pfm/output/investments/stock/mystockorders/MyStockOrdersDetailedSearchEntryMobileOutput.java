package com.solrotro.pfm.output.investments.stock.mystockorders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class MyStockOrdersDetailedSearchEntryMobileOutput extends BaseGsonOutput {

	public String startDate;

	public String endDate;

	public String minDate;

	public String maxDate;

	public List<ComboOutputData> orderTypes;

}
