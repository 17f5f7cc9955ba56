/*
 * Holds a top-up amount range as minAmount and maxAmount; nothing here checks their order.
 */
package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class VodafoneTopUpAmountMobileOutput extends BaseGsonOutput {

    public BigDecimal maxAmount;

    public BigDecimal minAmount;
}
