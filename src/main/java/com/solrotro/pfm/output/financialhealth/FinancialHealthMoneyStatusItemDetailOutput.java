package com.solrotro.pfm.output.financialhealth;

import com.solrotro.android.bean.BaseGsonOutput;

public class FinancialHealthMoneyStatusItemDetailOutput extends BaseGsonOutput {

	public String headerText;

	public String moneyStatusExplanationText;

	public String moneyStatusHintText;

	public FinancialHealthMoneyStatusType moneyStatusType;

	public FinancialHealthMoneyStatusType getMoneyStatusType() {
		return moneyStatusType;
	}

}
