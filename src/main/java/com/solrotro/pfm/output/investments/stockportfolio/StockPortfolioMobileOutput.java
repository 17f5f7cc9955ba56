package com.solrotro.pfm.output.investments.stockportfolio;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StockPortfolioMobileOutput extends BaseGsonOutput {

	public List<String> accountNumberList;

	public boolean showNoStockData;

	public List<String> stockDetailList;

	public String stockSummaryInfo;

	public boolean showNoDataPage;

}
