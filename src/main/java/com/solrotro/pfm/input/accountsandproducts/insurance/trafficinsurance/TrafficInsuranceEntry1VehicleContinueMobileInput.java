package com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficInsuranceEntry1VehicleContinueMobileInput extends BaseGsonInput {

	public String licenseType;

	public boolean carHasNoPlate;

	public String plateItemValue;

	public String tcknOrTaxNo;

	public String dateOfBirth;

}
