package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.login.GTTokenDeviceListOutput;
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput;
import java.util.List;

public class LoginAndSecuritySettingsPageEntryMobileOutput extends BaseGsonOutput {

	public PublicVideoInfoMobileOutput videoInfo;

	public String lastLoginTime;

	public List<GTTokenDeviceListOutput> deviceList;

	public boolean additionalConfirmEnabled;

}
