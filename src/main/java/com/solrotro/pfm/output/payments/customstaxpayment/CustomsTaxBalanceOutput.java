package com.solrotro.pfm.output.payments.customstaxpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * Balance of payment; does not include any information deeper than display value of balance.
 */
public class CustomsTaxBalanceOutput extends BaseGsonOutput {
    /**
     * A fixed serialVersionUID keeps the Java serialized form compatible across class changes.
     */
    public static final long serialVersionUID = 1L;
    public BigDecimal displayValue;
}
