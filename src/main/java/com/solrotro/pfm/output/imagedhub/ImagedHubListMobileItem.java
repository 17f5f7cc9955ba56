package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.garantistory.GarantiStoryContentVideoMobileOutput;

public class ImagedHubListMobileItem extends BaseGsonOutput {

	public int hubItemType;

	public int hubItemViewType;

	public String explanationText;

	public String buttonText;

	public boolean showDetailButton;

	public String detailButtonText;

	public GarantiStoryContentVideoMobileOutput videoOutput;

	public String salaryCustomerAdvantageText;

}
