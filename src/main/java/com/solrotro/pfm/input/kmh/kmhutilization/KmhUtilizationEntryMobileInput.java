package com.solrotro.pfm.input.kmh.kmhutilization;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class KmhUtilizationEntryMobileInput extends BaseGsonInput {

	public String applicationValue;

	public BigDecimal applId;

	public boolean fromApplication;

	public String applicationResult;

}
