package com.solrotro.android.common.pageinitializationparameters;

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

}
