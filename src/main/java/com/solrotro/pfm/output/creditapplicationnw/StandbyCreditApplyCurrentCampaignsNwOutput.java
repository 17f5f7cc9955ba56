/*
 * Carries one campaign block: a header text and its info rows as OutputMobileData.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class StandbyCreditApplyCurrentCampaignsNwOutput extends BaseGsonOutput {

    public String campaignHeader;
    public List<OutputMobileData> campaignInfo;

}
