package com.solrotro.pfm.input.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonInput;

public class KmhApplicationCreditInfoMobileInput extends BaseGsonInput {

	public boolean fromHubMenu;

}
