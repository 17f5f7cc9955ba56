package com.solrotro.pfm.enums.investments.currencytransactions.buysell.activities;

/**
 * An exchange buy/sell activity's operation type: made by the customer or by a standing order.
 * The service writes it as the constant's value; getInstance maps that text back (null for an
 * unknown or missing value).
 */
public enum ExchangeBuySellActivitiesOperationType {
	MANUAL("MANUAL"),
	AUTOMATIC("AUTOMATIC");

	public final String value;

	ExchangeBuySellActivitiesOperationType(String value) {
		this.value = value;
	}

	public static ExchangeBuySellActivitiesOperationType getInstance(String value) {
		for (ExchangeBuySellActivitiesOperationType type : values()) {
			if (type.value.equals(value)) {
				return type;
			}
		}
		return null;
	}
}
