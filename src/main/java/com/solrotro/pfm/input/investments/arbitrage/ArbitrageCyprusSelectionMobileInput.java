package com.solrotro.pfm.input.investments.arbitrage;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class ArbitrageCyprusSelectionMobileInput extends BaseGsonInput {

	public String cyprusAccount;

	public BigDecimal bsiv;

}
