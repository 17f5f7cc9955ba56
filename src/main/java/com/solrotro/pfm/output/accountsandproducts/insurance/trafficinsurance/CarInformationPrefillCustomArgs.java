package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.LicensePlateOutputData;

public class CarInformationPrefillCustomArgs extends BaseGsonOutput {

	public boolean carLicenseOwner;

	public LicensePlateOutputData licensePlateData;

	public boolean getCarLicenseOwner() {
		return carLicenseOwner;
	}

	public LicensePlateOutputData getLicensePlateData() {
		return licensePlateData;
	}

}
