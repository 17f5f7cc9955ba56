package com.solrotro.pfm.input.imagedhub;

import com.solrotro.android.bean.BaseGsonInput;

public class ImagedHubItemDetailMobileInput extends BaseGsonInput {

	public int imagedHubItemType;

	public void setImagedHubItemType(int p0) {
		this.imagedHubItemType = p0;
	}

}
