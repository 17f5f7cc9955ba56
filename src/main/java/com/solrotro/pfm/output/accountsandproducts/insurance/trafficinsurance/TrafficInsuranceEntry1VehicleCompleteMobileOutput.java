package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TrafficInsuranceEntry1VehicleCompleteMobileOutput extends BaseGsonOutput {

	public String showNoClaim;

	public String noClaimYear;

	public List<String> policyList;

	public String policyStartDate;

	public String vehicleTwoYearsOld;

	public String showMotorNo;

	public String showChassisNo;

}
