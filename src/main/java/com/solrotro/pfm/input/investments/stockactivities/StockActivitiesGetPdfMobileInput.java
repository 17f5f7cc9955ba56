package com.solrotro.pfm.input.investments.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;

public class StockActivitiesGetPdfMobileInput extends BaseGsonInput {

	public String investmentStockTransactionDate;

}
