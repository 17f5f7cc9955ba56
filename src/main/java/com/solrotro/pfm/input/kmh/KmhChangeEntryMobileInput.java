package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhChangeEntryMobileInput extends BaseGsonInput {

	public String selectedKmh;

}
