/*
 * Mutable holder for four rule sections, a Validator list and two display strings; the constructor
 * sets only the list and the strings, so every section stays null until a caller assigns it.
 */
package app.core;

import java.util.ArrayList;

public final class BuySellFormGroupOne {
    public OrderUpperLimitRule amountSection;
    public OrderAltLimitRule noteSection;
    public OrderAmountLimitRule totalSection;
    public MarketPriceRangeRule rateSection;
    public ArrayList<Validator> errors;
    public String titleText;
    public String subtitleText;
    
    public BuySellFormGroupOne(final String titleText, final String subtitleText) {
        this.errors = new ArrayList<>();
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
