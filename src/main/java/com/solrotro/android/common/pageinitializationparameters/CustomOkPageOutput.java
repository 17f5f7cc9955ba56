package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.video.VideoLinkOutput;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;

import java.util.List;

/**
 * Setup for a generic OK page. The button list and icon type stay null unless the caller fills
 * them.
 */
public class CustomOkPageOutput extends BaseOutputBean
{
	public List<CustomOkButton> customOkButtonList;
	public String pageTitle;
	public String message;
	public CustomOkButton.CustomIconOkImageTypeEnum customIconOkImageTypeEnum;
	public String pageName;
	public boolean rateThisAppPopupCanBeShown;
	public Object sdmOkMobileOutput;

	/** A video note shown on the ok page, and the analytics payload of the page. */
	public VideoLinkOutput videoLinkOutput;
	public Object omnitureOkOuput;
	/** An info card under the message (its action opens the how-to page of its pageID); none when null. */
	public com.solrotro.pfm.output.infocard.InfoCardOutput infoCardOutput;
	/** Set by callers whose ok page takes its tracking code from the service's output, and whose
	 * page is tracked as the default ok page is. */
	public boolean useTrackingCodeFromOkPageServiceOutput;
	public boolean feedOmnitureLikeDefaultOkPage;

	public void setOmnitureOkOuput(Object omnitureOkOuput) {
		this.omnitureOkOuput = omnitureOkOuput;
	}
}
