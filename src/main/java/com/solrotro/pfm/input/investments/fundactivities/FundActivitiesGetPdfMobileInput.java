package com.solrotro.pfm.input.investments.fundactivities;

import com.solrotro.android.bean.BaseGsonInput;

public class FundActivitiesGetPdfMobileInput extends BaseGsonInput {

	public String instanceIdValue;

}
