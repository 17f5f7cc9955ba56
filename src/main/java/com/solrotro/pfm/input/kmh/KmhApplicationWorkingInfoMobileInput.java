package com.solrotro.pfm.input.kmh;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class KmhApplicationWorkingInfoMobileInput extends BaseGsonInput {

	public BigDecimal limitAmount;

	public String taxType;

	public String creditPurpose;

	public String incomeValueEntry;

}
