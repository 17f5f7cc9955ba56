package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;

public class ImagedHubItemDetailMobileOutput extends BaseGsonOutput {

	public int imagedHubItemType;

	public String detailPageContainer;

	public String videoContainer;

	public String buttonName;

}
