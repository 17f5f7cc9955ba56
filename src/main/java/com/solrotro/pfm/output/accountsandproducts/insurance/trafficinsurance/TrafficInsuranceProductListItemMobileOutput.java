package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceProductListItemMobileOutput extends BaseGsonOutput {

	public TrafficInsuranceProductCollateralInfoMobileOutput collateralInfo;

	public String insuranceType;

	public String deathDisAmount;

	public String financeLiabilityAmount;

	public String legalProtectAmount;

	public String assistance;

	public boolean selected;

	public String insuranceAmount;

	public String itemValueForItemListOutput;

}
