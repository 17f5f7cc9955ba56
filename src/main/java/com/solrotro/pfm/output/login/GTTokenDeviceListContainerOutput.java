package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class GTTokenDeviceListContainerOutput extends BaseGsonOutput {

	public List<GTTokenDeviceListOutput> deviceList;

}
