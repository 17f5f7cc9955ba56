package com.solrotro.pfm.output.garantistory;

import com.solrotro.android.bean.BaseGsonOutput;

public class GarantiStoryContentVideoMobileOutput extends BaseGsonOutput {

	public String dashUrl;

	public String video;

}
