package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;

public class ImagedDynamicHubListMobileItem extends BaseGsonOutput {

	public int hubItemViewType;

	public String titleText;

	public String explanationText;

	public String buttonText;

	public boolean showDetailButton;

	public String detailButtonText;

	public String imageUrl;

	public String navigationUrl;

	public String cardFamilyMembersMobileOutput;

	public String detailNavigationUrl;

}
