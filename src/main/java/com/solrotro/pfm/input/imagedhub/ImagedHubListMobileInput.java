package com.solrotro.pfm.input.imagedhub;

import com.solrotro.android.bean.BaseGsonInput;

public class ImagedHubListMobileInput extends BaseGsonInput {

	public int imagedHubGroupType;

	public void setImagedHubGroupType(int p0) {
		this.imagedHubGroupType = p0;
	}

}
