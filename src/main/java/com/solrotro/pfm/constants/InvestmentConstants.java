/*
 * Holds the shared string keys and codes for fund and stock investment flows: transaction-type
 * names, single-letter buy and sell codes, product types and a product-name key, plus an enum
 * naming the previous screen.
 */
package com.solrotro.pfm.constants;

public final class InvestmentConstants {

    public enum PREVIOUS_ACTIVITY_NAME {
        FUND,
        STOCK
    }

    public static String FUND_BUY_TYPE = "FUND_BUY";
    public static String FUND_SELL_TYPE = "FUND_SELL";
    public static String STOCK_BUY_TYPE = "STOCK_BUY";
    public static String STOCK_SELL_TYPE = "STOCK_SELL";

    public static String BUY_CODE = "B";
    public static String SELL_CODE = "S";

    public static String STOCK_TYPE = "STOCK";
    public static String FUND_TYPE = "FUND";

    public static String PRODUCT_NAME_KEY = "PRODUCT_NAME";
}
