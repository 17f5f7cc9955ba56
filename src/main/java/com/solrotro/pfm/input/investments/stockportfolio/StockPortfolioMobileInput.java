package com.solrotro.pfm.input.investments.stockportfolio;

import com.solrotro.android.bean.BaseGsonInput;

public class StockPortfolioMobileInput extends BaseGsonInput {

	public int selectedComboIndex;

	public boolean laterThanFirstCall;

}
