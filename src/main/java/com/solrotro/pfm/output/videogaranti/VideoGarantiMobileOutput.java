package com.solrotro.pfm.output.videogaranti;

import com.solrotro.android.bean.BaseGsonOutput;

public class VideoGarantiMobileOutput extends BaseGsonOutput {

	public VideoGarantiInfoMobileOutput workHourControlMobileOutput;

	public String videoCallNumber;

	public String videoCallSessionId;

	public String videoGarantiServerLink;

	public String videoGarantiCallNumber;

	/** The customer is an exceptional case (their call is tracked as one). */
	public boolean exceptionalCase;

}
