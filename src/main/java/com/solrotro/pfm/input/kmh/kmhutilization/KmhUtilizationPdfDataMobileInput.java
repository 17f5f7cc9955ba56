package com.solrotro.pfm.input.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhUtilizationPdfDataMobileInput extends BaseGsonInput {

	public String documentInfo;

	public String groupedKeyValue;

	public String docName;

	public boolean fromApplicationTrackingPages;

}
