package com.solrotro.mobilebanking.summary.financialhealth.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * One slice of a pie chart page: its share in percent, its colour ("#RRGGBB") and the key its
 * animator stands under.
 */
public class CircularGraphDataItem extends BaseGsonOutput {
    public BigDecimal percentage;
    public String bgColor;
    public String animationKey;

    public CircularGraphDataItem(BigDecimal percentage, String bgColor, String animationKey) {
        this.percentage = percentage;
        this.bgColor = bgColor;
        this.animationKey = animationKey;
    }
}
