package com.solrotro.pfm.output.publicpage;

import com.solrotro.android.bean.BaseGsonOutput;

public class PasswordVerificationComponentEntryMobileOutput extends BaseGsonOutput {

	public String timestamp;

}
