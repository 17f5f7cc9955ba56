/*
 * Response bean that holds a single integer result on top of BaseGsonOutput.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class DtyAnswerCampaignOutput extends BaseGsonOutput {
    public int result;
}
