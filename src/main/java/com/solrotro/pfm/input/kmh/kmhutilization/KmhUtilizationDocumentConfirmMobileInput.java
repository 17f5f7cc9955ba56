package com.solrotro.pfm.input.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhUtilizationDocumentConfirmMobileInput extends BaseGsonInput {

	public boolean fromMenu;

	public String applicationValue;

	public String applicationResult;

}
