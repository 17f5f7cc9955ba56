package com.solrotro.pfm.output.discoverhub;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class DiscoverHubEntryMobileOutput extends BaseGsonOutput {

	public List<DiscoverHubInsightListMobileItem> insightList;

}
