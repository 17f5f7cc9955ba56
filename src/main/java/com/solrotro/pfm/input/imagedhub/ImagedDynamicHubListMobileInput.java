package com.solrotro.pfm.input.imagedhub;

import com.solrotro.android.bean.BaseGsonInput;

public class ImagedDynamicHubListMobileInput extends BaseGsonInput {

	public int imagedDynamicHubGroupType;

	public void setImagedDynamicHubGroupType(int p0) {
		this.imagedDynamicHubGroupType = p0;
	}

}
