/*
 * One campaign entry, a header string and a list of OutputMobileData items; it is the element type
 * of the campaign model's list.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class StandbyCreditApplyCurrentCampaignsOutput extends BaseGsonOutput {
    public String campaignHeader;
    public List<OutputMobileData> campaignInfo;
}
