package com.solrotro.pfm.input.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonInput;

public class TitleDeedQueryResultInput extends BaseGsonInput {

	public String eodemeSeriNo;

	public String tapuTcknVkn;

	public void setTapuTcknVkn(String p0) {
		this.tapuTcknVkn = p0;
	}

}
