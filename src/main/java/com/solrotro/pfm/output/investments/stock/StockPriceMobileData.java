package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class StockPriceMobileData extends BaseGsonOutput {

	public String priceTypeFlag;

	public BigDecimal value;

	public boolean selected;

	public String displayName;

}
