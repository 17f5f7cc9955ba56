package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class BranchOperationsTakeTicketConfirmInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

	public boolean withAppointment;

	public String sectorTypeName;

	public String unitNum;

	public String sectorType;

	public boolean locationEnabled;

	public String latitude;

	public String longitude;

	public String appointmentItem;

	public String trxTypeName;

	public String trxType;

}
