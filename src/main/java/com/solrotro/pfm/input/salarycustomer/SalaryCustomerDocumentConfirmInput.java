package com.solrotro.pfm.input.salarycustomer;

import com.solrotro.android.bean.BaseGsonInput;

public class SalaryCustomerDocumentConfirmInput extends BaseGsonInput {

	public boolean hasPromotion;

	public void setHasPromotion(boolean p0) {
		this.hasPromotion = p0;
	}

}
