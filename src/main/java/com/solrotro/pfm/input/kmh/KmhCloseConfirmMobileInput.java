package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhCloseConfirmMobileInput extends BaseGsonInput {

	public String selectedKmh;

}
