package com.solrotro.pfm.input.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

public class LocationParameters extends BaseGsonOutput {

	public double latitude;

	public double longitude;

}
