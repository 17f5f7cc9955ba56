package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TrafficInsuranceEntry1VehicleCompleteMobileOutput extends BaseGsonOutput {

	public boolean showNoClaim;

	public String noClaimYear;

	public List<TrafficInsuranceProductListItemMobileOutput> policyList;

	public String policyStartDate;

	public boolean vehicleTwoYearsOld;

	public boolean showMotorNo;

	public boolean showChassisNo;

}
