package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PriceDataMobileOutput extends BaseGsonOutput {

	public BigDecimal priceData;

}
