package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionKeyValuePair extends BaseGsonOutput {

	public PrivatePensionKeyValuePair keyStr;

	public PrivatePensionKeyValuePair separator;

	public PrivatePensionKeyValuePair explanationStr;

}
