package com.solrotro.pfm.output.investments.stock.nsdq;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StockWatchSearchNsdqMobileOutput extends BaseGsonOutput {

	public BigDecimal buyingLimitAmount;

	public String freeMarginFlag;

	public String itemValue;

	public String orderDate;

	public List<String> seanceList;

	public List<String> orderTypeList;

}
