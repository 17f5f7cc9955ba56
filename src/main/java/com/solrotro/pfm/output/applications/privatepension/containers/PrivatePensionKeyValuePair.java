package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionKeyValuePair extends BaseGsonOutput {

	public String keyStr;

	public String separator;

	public String explanationStr;

}
