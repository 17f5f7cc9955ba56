package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

public class LocationParameters extends BaseGsonOutput {

	public String latitude;

	public String longitude;

}
