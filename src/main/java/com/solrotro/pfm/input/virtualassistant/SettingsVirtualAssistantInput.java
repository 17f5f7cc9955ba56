package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonInput;

public class SettingsVirtualAssistantInput extends BaseGsonInput {

	public boolean enableVirtualAssistant;

}
