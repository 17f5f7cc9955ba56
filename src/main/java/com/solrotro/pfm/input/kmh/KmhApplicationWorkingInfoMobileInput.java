package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhApplicationWorkingInfoMobileInput extends BaseGsonInput {

	public String limitAmount;

	public String taxType;

	public String creditPurpose;

	public String incomeValueEntry;

}
