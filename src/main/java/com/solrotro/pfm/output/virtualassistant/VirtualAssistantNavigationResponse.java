package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

import java.io.Serializable;

public class VirtualAssistantNavigationResponse extends BaseGsonOutput implements Serializable {

	public String navigationUrl;

	public int hubType;

	public String pageTitle;

	public boolean propertyEnabled;

	public boolean navigationButton;

	public boolean fromQuickAction;

	public String accountQuickAction;

	public String quickActionTag;

}
