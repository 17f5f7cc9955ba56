package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class AveaTopUpInfoMobileInput extends BaseGsonInput {

	public PhoneNumInput phoneNumInput;

}
