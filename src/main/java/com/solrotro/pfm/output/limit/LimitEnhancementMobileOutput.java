package com.solrotro.pfm.output.limit;

import com.solrotro.android.bean.BaseGsonOutput;

public class LimitEnhancementMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableData;

	public String headerMessage;

	public String allApplications;

	public String noDataMessage;

}
