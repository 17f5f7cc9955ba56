package com.solrotro.pfm.activity.trans.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class ActivateCardUsageMobileOutput extends BaseGsonOutput {

	public String popupTitle;

	public String popupMessage;

}
