package com.solrotro.output.taxpayment.customs;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class CustomsTaxTrackingReportListItemOutput extends BaseGsonOutput {

	public String itemValue;

	public BigDecimal dbUnitNum;

	public BigDecimal dbAccountNum;

	public String referenceId;

}
