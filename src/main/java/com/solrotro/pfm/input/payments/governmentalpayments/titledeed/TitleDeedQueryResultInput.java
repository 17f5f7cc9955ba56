package com.solrotro.pfm.input.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonInput;

public class TitleDeedQueryResultInput extends BaseGsonInput {

	public String eodemeSeriNo;

}
