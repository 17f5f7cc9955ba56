package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardLostStolenDeclarationParameters extends BaseGsonOutput {

	public String card;

}
