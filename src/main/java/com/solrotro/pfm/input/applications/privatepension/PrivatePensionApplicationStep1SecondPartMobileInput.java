package com.solrotro.pfm.input.applications.privatepension;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class PrivatePensionApplicationStep1SecondPartMobileInput extends BaseGsonInput {

	public String savingChoiceType;

	public BigDecimal savingAmount;

	public String savingCurrencyCode;

	public void setSavingChoiceType(String p0) {
		this.savingChoiceType = p0;
	}

	public void setSavingAmount(BigDecimal p0) {
		this.savingAmount = p0;
	}

	public void setSavingCurrencyCode(String p0) {
		this.savingCurrencyCode = p0;
	}

}
