package com.solrotro.mobilebanking.accountsandproducts.sda.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SelfDrivenAccountRulesModelOutput extends BaseGsonOutput {

	private boolean noData;

	private String noDataMessage;

	private List<SelfDrivenAccountRuleItemOutput> rules;

	public boolean isNoData() {
		return noData;
	}

	public String getNoDataMessage() {
		return noDataMessage;
	}

	public List<SelfDrivenAccountRuleItemOutput> getRules() {
		return rules;
	}

}
