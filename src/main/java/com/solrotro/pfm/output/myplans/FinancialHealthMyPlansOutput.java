package com.solrotro.pfm.output.myplans;

import com.solrotro.android.bean.BaseGsonOutput;

public class FinancialHealthMyPlansOutput extends BaseGsonOutput {

	public String targetPageUrl;

	public String categoryCode;

	public String limitAmountDecimal;

	public String receipt;

	public String planType;

	public String categoryName;

	public String iconName;

	public String dateInfo;

	public String progressHeader;

	public int planStatus;

	public String limitExceedText;

	public String amountInfo;

	public String percentage;

	public String buttonType;

}
