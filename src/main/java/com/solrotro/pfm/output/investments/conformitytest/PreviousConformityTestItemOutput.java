package com.solrotro.pfm.output.investments.conformitytest;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One earlier conformity test: its title, result explanation, instance id and result detail.
 */
public class PreviousConformityTestItemOutput extends BaseGsonOutput {

	public String instanceTitle;

	public String resultExplanation;

	public String instanceId;

	public PreviousConformityTestDetailOutput resultDetail;

}
