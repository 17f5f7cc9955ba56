package com.solrotro.output.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CustomsTaxTrackingReportDetailItemOutput extends BaseGsonOutput {

	public String ettnId;

	public String instalmentNumFormatted;

	public String instalmentNum;

	public String dueDateFormatted;

	public List<CustomsTaxItemOutput> taxList;

	public String instalmentAmountFormatted;

}
