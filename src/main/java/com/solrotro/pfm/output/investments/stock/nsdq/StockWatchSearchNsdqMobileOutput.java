package com.solrotro.pfm.output.investments.stock.nsdq;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.pfm.output.investments.stock.ComboItemMobileData;

public class StockWatchSearchNsdqMobileOutput extends BaseGsonOutput {

	public BigDecimal buyingLimitAmount;

	public String freeMarginFlag;

	public String itemValue;

	public String orderDate;

	public List<ComboItemMobileData> seanceList;

	public List<ComboItem> orderTypeList;

	public String subMarketCode;

	public boolean isProhibitedStock;

	public String price;

	public String askPrice;

	public String changePercent;

}
