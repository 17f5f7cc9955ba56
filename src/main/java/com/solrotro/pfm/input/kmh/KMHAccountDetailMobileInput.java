package com.solrotro.pfm.input.kmh;

import com.solrotro.android.bean.BaseGsonInput;

public class KMHAccountDetailMobileInput extends BaseGsonInput {

	public String kmhAccountItemValue;

}
