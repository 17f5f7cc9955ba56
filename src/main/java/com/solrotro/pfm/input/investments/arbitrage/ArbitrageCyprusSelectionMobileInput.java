package com.solrotro.pfm.input.investments.arbitrage;

import com.solrotro.android.bean.BaseGsonInput;

public class ArbitrageCyprusSelectionMobileInput extends BaseGsonInput {

	public String cyprusAccount;

	public String bsiv;

}
