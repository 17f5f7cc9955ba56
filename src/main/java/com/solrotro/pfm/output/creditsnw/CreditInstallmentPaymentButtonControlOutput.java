package com.solrotro.pfm.output.creditsnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditInstallmentPaymentButtonControlOutput extends BaseGsonOutput {

	public String creditInstallmentPaymentButtonParamOutput;

}
