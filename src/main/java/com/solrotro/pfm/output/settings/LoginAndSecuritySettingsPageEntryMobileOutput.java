package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class LoginAndSecuritySettingsPageEntryMobileOutput extends BaseGsonOutput {

	public String videoInfo;

	public String lastLoginTime;

	public List<String> deviceList;

	public boolean additionalConfirmEnabled;

}
