package com.solrotro.pfm.input.sendinvitation;

import com.solrotro.android.bean.BaseGsonInput;

public class PromotionCodeMobileInput extends BaseGsonInput {

	public String promotionCode;

}
