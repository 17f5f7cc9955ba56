package com.solrotro.output.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonOutput;

public class CustomsTaxTrackingReportQueryOutput extends BaseGsonOutput {

	public String initialStartDate;

	public String initialEndDate;

}
