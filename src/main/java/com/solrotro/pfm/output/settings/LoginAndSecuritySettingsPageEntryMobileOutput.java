package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.login.GTTokenDeviceListOutput;
import java.util.List;

public class LoginAndSecuritySettingsPageEntryMobileOutput extends BaseGsonOutput {

	public String videoInfo;

	public String lastLoginTime;

	public List<GTTokenDeviceListOutput> deviceList;

	public boolean additionalConfirmEnabled;

}
