package app.core;

import java.util.ArrayList;

/**
 * Section rules stay null until assigned; only the condition list is created here.
 */
public final class BuySellPanelGroup {
    public MinAmountRule headerSection;
    public StockTradeLimitRule detailSection;
    public BuyingLimitRule footerSection;
    public TotalLimitRule summarySection;
    public ArrayList<Validator> errors;
    
    public BuySellPanelGroup() {
        this.errors = new ArrayList<>();
    }
}
