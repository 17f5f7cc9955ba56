package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class CarInformationPrefillCustomArgs extends BaseGsonOutput {

	public String carLicenseOwner;

	public String licensePlateData;

	public String getCarLicenseOwner() {
		return carLicenseOwner;
	}

	public String getLicensePlateData() {
		return licensePlateData;
	}

}
