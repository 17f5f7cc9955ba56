package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonInput;

public class VirtualAssistantLogInput extends BaseGsonInput {

	public int logType;

	public String sessionId;

	public String applicationServerUrl;

	public String explanation;

}
