/*
 * Holds a campaignExists flag and a list of StandbyCreditApplyCurrentCampaignsOutput entries; the
 * flag is not derived from the list's size.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class StandbyCreditApplyCurrentCampaignsModelOutput extends BaseGsonOutput {
    public boolean campaignExists;
    public List<StandbyCreditApplyCurrentCampaignsOutput> campaignList;
}
