/*
 * One summary figure for a checks-and-notes section: a count, a total and a currency. Each stays
 * null until it is set.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ChecksAndNotesSummaryInfoItemMobileOutput extends BaseGsonOutput {
    public BigDecimal record_count = null;
    public BigDecimal total_sum = null;
    public String currency = null;
}
