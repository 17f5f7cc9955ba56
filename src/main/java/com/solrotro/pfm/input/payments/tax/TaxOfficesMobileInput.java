package com.solrotro.pfm.input.payments.tax;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class TaxOfficesMobileInput extends BaseGsonInput {

	public BigDecimal cityCode;

	public String secim;

}
