package com.solrotro.pfm.input.videogaranti;

import com.solrotro.android.bean.BaseGsonInput;

public class LogVideoCallLinkMobileInput extends BaseGsonInput {

	public int transactionType;

}
