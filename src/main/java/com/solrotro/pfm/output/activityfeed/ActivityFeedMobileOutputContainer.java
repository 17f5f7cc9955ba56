/*
 * Holds one page of activity-feed entries together with its paging state, hasNext and
 * currentOffset, plus an optional exception for the card view.
 */
package com.solrotro.pfm.output.activityfeed;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.exception.ExceptionInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityFeedMobileOutputContainer extends BaseGsonOutput {

    /**
     * Starts as an empty ArrayList, so it is not null unless it is reassigned.
     */
    public List<ActivityFeedMobileOutput> feeds = new ArrayList<ActivityFeedMobileOutput>();
    public boolean hasNext;
    public String currentOffset;
    public ExceptionInfo cardViewException;
}
