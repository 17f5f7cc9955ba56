package com.solrotro.pfm.output.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonOutput;

public class TitleDeedQueryResultOutput extends BaseGsonOutput {

	public String debtContainer;

	public String prefilledInfoList;

	public String accountCardContainer;

	public String accountPaymentNoData;

	public String cardPaymentNoData;

	public boolean titleDeedErrorFlag;

	public String titleDeedErrorMessage;

	public boolean gibFloatingCapitalErrorFlag;

	public String gibFloatingCapitalErrorMessage;

	public String debtContainerGibFloatingCapital;

	public boolean isTitleDeedErrorFlag() {
		return titleDeedErrorFlag;
	}

	public String getTitleDeedErrorMessage() {
		return titleDeedErrorMessage;
	}

	public boolean isGibFloatingCapitalErrorFlag() {
		return gibFloatingCapitalErrorFlag;
	}

	public String getGibFloatingCapitalErrorMessage() {
		return gibFloatingCapitalErrorMessage;
	}

	public String getDebtContainerGibFloatingCapital() {
		return debtContainerGibFloatingCapital;
	}

}
