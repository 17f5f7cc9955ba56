package com.solrotro.output.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonOutput;

public class CustomsTaxTrackingReportListItemOutput extends BaseGsonOutput {

	public String itemValue;

	public String dbUnitNum;

	public String dbAccountNum;

	public String referenceId;

}
