package com.solrotro.pfm.output.share;

import com.solrotro.android.bean.BaseGsonOutput;

public class ShareApplicationInfoMobileOutput extends BaseGsonOutput {

	public String emailSubject;

	public String twitterMessage;

	public String emailMessage;

	public String facebookUrl;

	public String commonMessage;

	public String facebookMessage;

}
