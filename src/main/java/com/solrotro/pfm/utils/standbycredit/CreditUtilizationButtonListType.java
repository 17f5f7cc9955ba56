package com.solrotro.pfm.utils.standbycredit;

/**
 * Which result page of a credit utilization the button list is for: the accepted (ok) page or the
 * not accepted (error) page.
 */
public enum CreditUtilizationButtonListType {
	ACCEPTED,
	NOT_ACCEPTED
}
