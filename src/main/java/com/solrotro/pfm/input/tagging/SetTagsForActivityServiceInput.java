package com.solrotro.pfm.input.tagging;

import com.solrotro.android.bean.BaseGsonInput;

public class SetTagsForActivityServiceInput extends BaseGsonInput {

	public String keyValueText;

	public boolean fromOffer;

	public void setKeyValueText(String p0) {
		this.keyValueText = p0;
	}

	public void setFromOffer(boolean p0) {
		this.fromOffer = p0;
	}

}
