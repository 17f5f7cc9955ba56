package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class SavingInsuranceVehicleValueMobileInput extends BaseGsonInput {

	public String brand;

	public BigDecimal modelYear;

	public String model;

	public void setBrand(String p0) {
		this.brand = p0;
	}

	public void setModelYear(BigDecimal p0) {
		this.modelYear = p0;
	}

	public void setModel(String p0) {
		this.model = p0;
	}

}
