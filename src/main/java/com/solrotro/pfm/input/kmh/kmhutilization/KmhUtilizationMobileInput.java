package com.solrotro.pfm.input.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhUtilizationMobileInput extends BaseGsonInput {

	public String branchUnitNum;

	public String account;

	public String mail;

	public String address;

	public String limitUsageApproved;

	public String limitAutoInc;

}
