package com.solrotro.pfm.input.scn;

import com.solrotro.android.bean.BaseGsonInput;

public class ScnInput extends BaseGsonInput {

	public String deviceId;

	public int osVersion;

	public String osVersionName;

	public String wrJson;

}
