package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkRecordCancelMobileInput extends BaseGsonInput {

	public String record;

}
