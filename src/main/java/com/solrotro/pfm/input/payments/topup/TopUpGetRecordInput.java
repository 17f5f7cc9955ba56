package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;

public class TopUpGetRecordInput extends BaseGsonInput {

	public String currentOffset;

}
