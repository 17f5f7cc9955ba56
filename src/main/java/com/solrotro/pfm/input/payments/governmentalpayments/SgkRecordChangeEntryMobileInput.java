package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkRecordChangeEntryMobileInput extends BaseGsonInput {

	public String record;

}
