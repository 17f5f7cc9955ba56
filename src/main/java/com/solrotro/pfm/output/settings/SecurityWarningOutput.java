package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SecurityWarningOutput extends BaseGsonOutput {

	public String securityWarningUrlEn;

	public String securityWarningUrl;

}
