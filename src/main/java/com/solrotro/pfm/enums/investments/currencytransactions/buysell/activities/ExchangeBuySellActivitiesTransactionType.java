package com.solrotro.pfm.enums.investments.currencytransactions.buysell.activities;

/**
 * An exchange buy/sell activity's transaction type: buy or sell (the entry page's filter sends it
 * as the selected value). The service writes it as the constant's value; getInstance maps that text back (null for an
 * unknown or missing value).
 */
public enum ExchangeBuySellActivitiesTransactionType {
	BUY("BUY"),
	SELL("SELL");

	public final String value;

	ExchangeBuySellActivitiesTransactionType(String value) {
		this.value = value;
	}

	public static ExchangeBuySellActivitiesTransactionType getInstance(String value) {
		for (ExchangeBuySellActivitiesTransactionType type : values()) {
			if (type.value.equals(value)) {
				return type;
			}
		}
		return null;
	}
}
