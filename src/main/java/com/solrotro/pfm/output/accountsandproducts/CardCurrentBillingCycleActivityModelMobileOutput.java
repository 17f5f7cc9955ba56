/*
 * Groups a list of transaction rows with a currency label, a formatted spending total, numeric
 * spending and reward totals, a reward description and a gold-card flag. setActivityList replaces
 * the row list.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class CardCurrentBillingCycleActivityModelMobileOutput extends BaseGsonOutput {
    public List<CardCurrentBillingCycleActivityMobileOutput> activityList;
    public String currency;
    public String formattedTotalSpending;
    public boolean goldCard;
    public BigDecimal totalReward;
    public BigDecimal totalSpending;
    public String rewardDescription;

    public void setActivityList(List<CardCurrentBillingCycleActivityMobileOutput> activityList) {
        this.activityList = activityList;
    }
}
