package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOrderEntryContainerNwMobileOutput extends BaseGsonOutput {

	public String depositMoneyEntryOutput;

	public String identityHeaderCombo;

	public String orderEditEntryOutput;

	public String orderNewEntryMobileOutput;

	public String orderListEntryMobileOutput;

	public String getDepositMoneyEntryOutput() {
		return depositMoneyEntryOutput;
	}

	public String getIdentityHeaderCombo() {
		return identityHeaderCombo;
	}

	public String getOrderEditEntryOutput() {
		return orderEditEntryOutput;
	}

	public String getOrderNewEntryMobileOutput() {
		return orderNewEntryMobileOutput;
	}

	public String getOrderListEntryMobileOutput() {
		return orderListEntryMobileOutput;
	}

}
