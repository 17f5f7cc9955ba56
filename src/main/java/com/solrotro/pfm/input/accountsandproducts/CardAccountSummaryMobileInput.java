package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class CardAccountSummaryMobileInput extends BaseGsonInput {

	public String card;

	public String tag;

	public BigDecimal selectedExtreTerm;

}
