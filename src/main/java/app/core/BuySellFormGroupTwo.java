/*
 * Carries three rule sections, an empty Validator list and the given title and subtitle, all as
 * public mutable fields with no behaviour of their own.
 */
package app.core;

import java.util.ArrayList;

public final class BuySellFormGroupTwo {
    public OrderUpperLimitRule amountSection;
    public OrderAltLimitRule noteSection;
    public OrderAmountLimitRule totalSection;
    public ArrayList<Validator> errors;
    public String titleText;
    public String subtitleText;
    
    public BuySellFormGroupTwo(final String titleText, final String subtitleText) {
        this.errors = new ArrayList<>();
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
