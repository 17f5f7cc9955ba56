package com.solrotro.pfm.output.garantistory;

import com.solrotro.android.bean.BaseGsonOutput;

public class GarantiStoryContentMobileOutput extends BaseGsonOutput {

	public String contentVideo;

	public String contentImageUrl;

	public GarantiStoryContentButtonMobileOutput contentButton;

}
