/*
 * Wraps the current campaign blocks in a list, with a campaignExists flag beside it.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class StandbyCreditApplyCurrentCampaignsModelNwOutput extends BaseGsonOutput {
    public boolean campaignExists;
    public List<StandbyCreditApplyCurrentCampaignsNwOutput> campaignList;
}
