package com.solrotro.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingsTagDetailCustomInitializationParams extends BaseGsonOutput {

	public String passedTagOutput;

	public String displayingSpendings;

	public String customerTag;

}
