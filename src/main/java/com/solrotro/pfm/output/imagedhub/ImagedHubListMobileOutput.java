package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;

public class ImagedHubListMobileOutput extends BaseGsonOutput {

	public String itemList;

}
