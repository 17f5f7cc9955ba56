package com.solrotro.pfm.output.urlnavigation;

import com.solrotro.android.bean.BaseGsonOutput;

public class SubHubItemOutput extends BaseGsonOutput {

	public String hubName;

	public String navigationURL;

}
