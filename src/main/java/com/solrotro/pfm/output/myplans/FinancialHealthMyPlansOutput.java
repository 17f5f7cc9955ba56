package com.solrotro.pfm.output.myplans;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class FinancialHealthMyPlansOutput extends BaseGsonOutput {

	public String planType;

	public String categoryName;

	public String iconName;

	public String dateInfo;

	public String progressHeader;

	public int planStatus;

	public String limitExceedText;

	public String amountInfo;

	public BigDecimal percentage;

	public String buttonType;

	public String targetPageUrl;

	public String categoryCode;

	public BigDecimal limitAmountDecimal;

	public String receipt;

}
