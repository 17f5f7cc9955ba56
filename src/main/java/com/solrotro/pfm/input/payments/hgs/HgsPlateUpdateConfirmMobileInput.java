package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class HgsPlateUpdateConfirmMobileInput extends BaseGsonInput {

	public String plaka;

}
