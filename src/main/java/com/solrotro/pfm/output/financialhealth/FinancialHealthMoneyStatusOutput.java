package com.solrotro.pfm.output.financialhealth;

import com.solrotro.android.bean.BaseGsonOutput;

public class FinancialHealthMoneyStatusOutput extends BaseGsonOutput {

	public String financialHealthScore;

	public String financialHealthScoreText;

	public String financialHealthParamList;

}
