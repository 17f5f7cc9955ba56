package com.solrotro.pfm.output.financialhealth;

/**
 * Financial health insight kinds; getValue() is the dtySubType text the server sends for each.
 */
public enum FinancialHealthInsightType {
	INTERNET("INTERNET"),
	KKB_INSIGHT("KKB_INSIGHT");

	private final String value;

	FinancialHealthInsightType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
