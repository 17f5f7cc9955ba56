package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

public class VirtualAssistantNavigationResponse extends BaseGsonOutput {

	public String navigationUrl;

	public String hubType;

	public String pageTitle;

	public String propertyEnabled;

	public String navigationButton;

	public boolean fromQuickAction;

	public String accountQuickAction;

	public String quickActionTag;

}
