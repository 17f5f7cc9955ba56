package com.solrotro.input.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.customtax.CustomTaxInstallmentListItemOutput;

public class CustomsTaxPaymentDetailInput extends BaseGsonInput {

	public CustomTaxInstallmentListItemOutput customsTaxInstallmentListItemOutput;

	public String itemValue;

}
