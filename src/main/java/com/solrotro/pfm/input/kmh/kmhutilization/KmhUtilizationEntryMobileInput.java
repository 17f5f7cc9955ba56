package com.solrotro.pfm.input.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhUtilizationEntryMobileInput extends BaseGsonInput {

	public String applicationValue;

	public String applId;

	public boolean fromApplication;

	public String applicationResult;

}
