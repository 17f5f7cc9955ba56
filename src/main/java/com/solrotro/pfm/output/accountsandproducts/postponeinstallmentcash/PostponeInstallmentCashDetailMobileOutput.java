/*
 * Wraps a list of detail items, with a single currency string stored beside the list rather than
 * on each item.
 */
package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class PostponeInstallmentCashDetailMobileOutput extends BaseGsonOutput {
    public List<PostponeInstallmentCashDetailItemMobileOutput> postponeInstallmentCashDetailItemOutput;
    public String currency;
}
