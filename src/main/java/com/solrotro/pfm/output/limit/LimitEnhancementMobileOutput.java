package com.solrotro.pfm.output.limit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class LimitEnhancementMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableData;

	public String headerMessage;

	public List<CardApplicationStatusListItemMobileOutput> allApplications;

	public String noDataMessage;

}
