/*
 * Pairs a StockTradeLimitRule detail, null until assigned, with an initially empty Validator list.
 */
package app.core;

import java.util.ArrayList;

public final class BuySellDetailHolder {
    public StockTradeLimitRule detail;
    public ArrayList<Validator> errors;
    
    public BuySellDetailHolder() {
        this.errors = new ArrayList<>();
    }
}
