package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class GTTokenDeviceListContainerOutput extends BaseGsonOutput {

	public String deviceList;

}
