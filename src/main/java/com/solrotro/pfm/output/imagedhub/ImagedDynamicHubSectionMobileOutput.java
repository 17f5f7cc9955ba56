package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;

public class ImagedDynamicHubSectionMobileOutput extends BaseGsonOutput {

	public String sectionText;

	public String itemList;

}
