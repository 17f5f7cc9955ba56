package com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficInsuranceEntry1VehicleCompleteMobileInput extends BaseGsonInput {

	public String licenseType;

	public boolean carHasNoPlate;

	public String plateItemValue;

	public String selectedAddresItemValue;

	public String tcknOrTaxNo;

	public String dateOfBirth;

	public String nameForOther;

	public String surnameForOther;

	public String corporateTitleForOther;

	public String addressTypeForOther;

	public String cityForOther;

	public String districtForOther;

	public String addressTextForOther;

	public String brand;

	public String model;

	public String modelYear;

	public String vehicleUseType;

}
