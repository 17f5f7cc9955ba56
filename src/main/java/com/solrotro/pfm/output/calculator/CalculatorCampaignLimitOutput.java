/*
 * Holds a campaign's maximum and minimum amounts as BigDecimal fields, with no behaviour of its
 * own.
 */
package com.solrotro.pfm.output.calculator;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CalculatorCampaignLimitOutput extends BaseGsonOutput {

    public BigDecimal maxAmount;
    public BigDecimal minAmount;

}
