/*
 * Gathers what an order correction form needs: the current stock detail, price limits and step
 * price, seance choices, price steps and several flags. All fields are public and set directly,
 * and nothing here checks that the low limits stay below the high ones.
 */
package com.solrotro.pfm.output.investments.stockorder;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.AllStocksDetailMobileOutput;
import com.solrotro.pfm.output.investments.stock.ComboItemMobileData;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;

import java.math.BigDecimal;
import java.util.List;

public class StockOrdersCorrectEntryMobileOutput extends BaseGsonOutput{
	
	public boolean noMarj;
    public AllStocksDetailMobileOutput currentStocks;
    public BigDecimal highSerbestLimit;
    public BigDecimal lowLimitForSellProcess;
    public BigDecimal marketLowLimit;
    public BigDecimal marketHighLimit;
    public BigDecimal marketStepPrice;
    /**
     * A String here, not a BigDecimal, so any numeric use needs parsing first.
     */
    public String lotCount;
    public BigDecimal procPrice;
    public List<ComboItemMobileData> seanceList;
    public BigDecimal altLimit;
    public BigDecimal ustLimit;
    public boolean isInvestmentCenterAccount;
    public List<StockPriceMobileData> priceStepsList;
    public boolean afeOrKafeOrder;
    
}
