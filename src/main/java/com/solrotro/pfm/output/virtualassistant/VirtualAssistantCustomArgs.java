package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

public class VirtualAssistantCustomArgs extends BaseGsonOutput {

	public String sourceType;

	public String openFrom;

	public String pageName;

	public boolean openedFromDashboard;

}
