package com.solrotro.mobilebanking.accountsandproducts.sda.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class SelfDrivenAccountRuleItemOutput extends BaseGsonOutput {

	public String title;

	public String description;

	/** The rule's detail page. */
	public String navigationUrl;

}
