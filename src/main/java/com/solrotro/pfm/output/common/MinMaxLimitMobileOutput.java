package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * Allowed amount range with a message for each bound.
 */
public class MinMaxLimitMobileOutput extends BaseGsonOutput {
    public BigDecimal maxLimit;
    public BigDecimal minLimit;
    public String maximumLimitMessage;
    public String minimumLimitMessage;
}
