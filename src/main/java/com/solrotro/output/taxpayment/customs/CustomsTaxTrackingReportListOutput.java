package com.solrotro.output.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CustomsTaxTrackingReportListOutput extends BaseGsonOutput {

	public List<CustomsTaxTrackingReportListItemOutput> reportList;

	public boolean hasNoAvailableData;

}
