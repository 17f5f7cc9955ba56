/*
 * Holds the data for an order-correction entry screen as public fields with no behaviour of its
 * own. It carries the current stock detail, a list of price steps, a set of BigDecimal price
 * limits, a few boolean switches and a list of seance combo items.
 */
package com.solrotro.pfm.output.investments.stockorder.nw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.ComboItemMobileData;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stock.nw.AllStocksDetailNwMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class StockOrdersCorrectEntryNwMobileOutput extends BaseGsonOutput {

	public StockOrdersCorrectEntryNwMobileOutput() {}

	public AllStocksDetailNwMobileOutput currentStocks;

	public List<StockPriceMobileData> priceStepsList;
	
	public BigDecimal procPrice;
	public BigDecimal marketStepPrice;
	public BigDecimal marketHighLimit;
	public BigDecimal marketLowLimit;
	public BigDecimal ustLimit;
	public BigDecimal altLimit;
	public BigDecimal lowLimitForSellProcess;
	
	public boolean afeOrKafeOrder;
	public BigDecimal highSerbestLimit;
	
	public boolean noMarj;
	
	public boolean isInvestmentCenterAccount;
	
	public List<ComboItemMobileData> seanceList;
	
}
