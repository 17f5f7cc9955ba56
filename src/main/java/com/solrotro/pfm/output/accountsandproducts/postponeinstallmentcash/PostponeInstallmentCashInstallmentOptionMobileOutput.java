package com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * One installment option: the installment count, the amount range with its texts, the interest
 * rate text and the parameter number sent back when it is chosen.
 */
public class PostponeInstallmentCashInstallmentOptionMobileOutput extends BaseGsonOutput {

    public BigDecimal insCount;
    public String insCountText;
    public BigDecimal minAmount;
    public String minAmountText;
    public BigDecimal maxAmount;
    public String maxAmountText;
    public String currency;
    public String interestRateText;
    public BigDecimal parameterNumber;

}
