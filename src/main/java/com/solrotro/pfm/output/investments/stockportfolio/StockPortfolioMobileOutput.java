package com.solrotro.pfm.output.investments.stockportfolio;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StockPortfolioMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> accountNumberList;

	public boolean showNoStockData;

	public List<StockPortfolioDetailMobileOutput> stockDetailList;

	public StockPortfolioSummaryMobileOutput stockSummaryInfo;

	public boolean showNoDataPage;

}
