package com.solrotro.pfm.output.credits.ecommerce;

import com.solrotro.android.bean.BaseGsonOutput;

public class ECommerceLoanApplicationCompleteMobileOutput extends BaseGsonOutput {

	public String okMessage;

	public String redirectUrl;

}
