package com.solrotro.pfm.input.investments.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class StockActivitiesListMobileInput extends BaseGsonInput {

	public String filterStartDate;

	public String filterEndDate;

	public String accountItemValue;

	public BigDecimal actionType;

	public String stockCode;

}
