package com.solrotro.pfm.output.myplans;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class FinancialHealthMyPlansListOutput extends BaseGsonOutput {

	public List<String> myPlansList;

}
