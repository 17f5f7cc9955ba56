package com.solrotro.pfm.input.kmh.kmhutilization;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class KmhUtilizationMobileInput extends BaseGsonInput {

	public BigDecimal branchUnitNum;

	public String account;

	public String mail;

	public String address;

	public boolean limitUsageApproved;

	public String limitAutoInc;

}
