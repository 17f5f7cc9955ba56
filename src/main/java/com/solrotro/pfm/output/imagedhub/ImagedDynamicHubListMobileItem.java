package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.applications.card.CardFamilyMembersMobileOutput;

public class ImagedDynamicHubListMobileItem extends BaseGsonOutput {

	public int hubItemViewType;

	public String titleText;

	public String explanationText;

	public String buttonText;

	public boolean showDetailButton;

	public String detailButtonText;

	public String imageUrl;

	public String navigationUrl;

	public CardFamilyMembersMobileOutput cardFamilyMembersMobileOutput;

	public String detailNavigationUrl;

}
