package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class SavingInsuranceVehicleModelMobileInput extends BaseGsonInput {

	public String brand;

	public BigDecimal modelYear;

	public void setBrand(String p0) {
		this.brand = p0;
	}

	public void setModelYear(BigDecimal p0) {
		this.modelYear = p0;
	}

}
