/*
 * Has the same form fields as StockOrdersCorrectEntryMobileOutput, except that currentStocks is an
 * AllStocksDetailNwMobileOutput and there is no lotCount field. The limits, step price and proc
 * price are BigDecimal with no checks between them, and both lists are null until set.
 */
package com.solrotro.pfm.output.investments.stockorder.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.ComboItemMobileData;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stock.nw.AllStocksDetailNwMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class StockOrdersCorrectEntryNsdqMobileOutput extends BaseGsonOutput{
	
	public boolean noMarj;
    public AllStocksDetailNwMobileOutput currentStocks;
    public BigDecimal highSerbestLimit;
    public BigDecimal lowLimitForSellProcess;
    public BigDecimal marketLowLimit;
    public BigDecimal marketHighLimit;
    public BigDecimal marketStepPrice;
    public BigDecimal procPrice;
    public List<ComboItemMobileData> seanceList;
    public BigDecimal altLimit;
    public BigDecimal ustLimit;
    public boolean isInvestmentCenterAccount;
    public List<StockPriceMobileData> priceStepsList;
    public boolean afeOrKafeOrder;
    
}
