package com.solrotro.pfm.input.applications.digibes;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class DigiBesStep2SecondPartMobileInput extends BaseGsonInput {

    public String savingType;
    public BigDecimal amount;
    public String currency;

    public DigiBesStep2SecondPartMobileInput(String savingType, BigDecimal amount, String currency) {
        this.savingType = savingType;
        this.amount = amount;
        this.currency = currency;
    }
}
