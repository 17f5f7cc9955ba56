package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;

public class BranchAppointmentConfirmMobileInput extends BaseGsonInput {

	public String appointmentDay;

	public String appointmentHour;

	public String sectorTypeName;

	public String trxTypeName;

	public String unitNum;

	public String sectorType;

	public String trxType;

}
