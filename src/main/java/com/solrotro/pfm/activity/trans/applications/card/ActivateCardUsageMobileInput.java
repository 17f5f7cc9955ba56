package com.solrotro.pfm.activity.trans.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class ActivateCardUsageMobileInput extends BaseGsonInput {

	public String itemValue;

	public String cardNum;

}
