package com.solrotro.pfm.utils.standbycredit;

/**
 * Which outcome of a credit utilization the ok page's buttons are for: accepted (status Y) or not
 * (X, N, R).
 */
public enum CreditUtilizationButtonListType {
    ACCEPTED,
    NOT_ACCEPTED
}
