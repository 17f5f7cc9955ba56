package com.solrotro.output.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CustomsTaxTrackingReportDetailOutput extends BaseGsonOutput {

	public List<CustomsTaxTrackingReportDetailItemOutput> detailList;

}
