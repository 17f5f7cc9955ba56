package com.solrotro.pfm.output.discoverhub;

import com.solrotro.android.bean.BaseGsonOutput;

public class DiscoverHubInsightListMobileItem extends BaseGsonOutput {

	public String titleText;

	public String detailText;

	public String offerText;

	public String buttonText;

	public String navigationUrl;

	public String imagePath;

	public String omnitureText;

}
