package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkRecordDetailMobileInput extends BaseGsonInput {

	public String record;

}
