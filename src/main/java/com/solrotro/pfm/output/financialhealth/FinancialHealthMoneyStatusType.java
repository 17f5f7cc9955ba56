package com.solrotro.pfm.output.financialhealth;

/**
 * The color of a financial health money status.
 */
public enum FinancialHealthMoneyStatusType {
	GREEN,
	YELLOW,
	RED
}
