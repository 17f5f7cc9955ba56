package com.solrotro.pfm.input.kmh;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class KmhApplicationCalculatorMobileInput extends BaseGsonInput {

	public BigDecimal limitAmount;

	public String withdrawDate;

	public String depositDate;

	public String usagePeriod;

	public String creditPurpose;

	public boolean byDate;

}
