package com.solrotro.pfm.input.credits.ecommerce;

import com.solrotro.android.bean.BaseGsonInput;

public class ECommerceLoanTransactionPreferenceMobileInput extends BaseGsonInput {

	public String transactionPreference;

}
