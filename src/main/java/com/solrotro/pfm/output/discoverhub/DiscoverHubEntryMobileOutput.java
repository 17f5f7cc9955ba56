package com.solrotro.pfm.output.discoverhub;

import com.solrotro.android.bean.BaseGsonOutput;

public class DiscoverHubEntryMobileOutput extends BaseGsonOutput {

	public String insightList;

}
