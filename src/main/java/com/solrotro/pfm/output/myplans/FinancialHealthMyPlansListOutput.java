package com.solrotro.pfm.output.myplans;

import com.solrotro.android.bean.BaseGsonOutput;

public class FinancialHealthMyPlansListOutput extends BaseGsonOutput {

	public String myPlansList;

}
