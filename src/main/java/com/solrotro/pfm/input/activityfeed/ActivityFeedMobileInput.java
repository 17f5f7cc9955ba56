package com.solrotro.pfm.input.activityfeed;

import com.solrotro.android.bean.BaseGsonInput;

public class ActivityFeedMobileInput extends BaseGsonInput {

	public String currentOffset;

	public boolean firstRequest;

}
