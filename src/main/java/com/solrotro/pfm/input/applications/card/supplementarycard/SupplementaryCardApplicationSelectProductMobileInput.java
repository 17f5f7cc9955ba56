package com.solrotro.pfm.input.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonInput;

public class SupplementaryCardApplicationSelectProductMobileInput extends BaseGsonInput {

	public String referenceCard;

}
