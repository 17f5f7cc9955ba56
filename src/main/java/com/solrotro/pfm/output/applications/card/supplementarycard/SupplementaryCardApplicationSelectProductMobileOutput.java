package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;

public class SupplementaryCardApplicationSelectProductMobileOutput extends BaseGsonOutput {

	public String availableCardTypes;

}
