package com.solrotro.pfm.output.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractPaymentEntryMobileOutput;
import java.util.List;

public class TitleDeedQueryResultOutput extends BaseGsonOutput {

	public PensionContractPaymentEntryMobileOutput debtContainer;

	public List<com.solrotro.pfm.output.common.OutputMobileData> prefilledInfoList;

	public com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput accountCardContainer;

	public boolean accountPaymentNoData;

	public boolean cardPaymentNoData;

	public boolean titleDeedErrorFlag;

	public String titleDeedErrorMessage;

	public boolean gibFloatingCapitalErrorFlag;

	public String gibFloatingCapitalErrorMessage;

	public PensionContractPaymentEntryMobileOutput debtContainerGibFloatingCapital;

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

	public PensionContractPaymentEntryMobileOutput getDebtContainerGibFloatingCapital() {
		return debtContainerGibFloatingCapital;
	}

}
