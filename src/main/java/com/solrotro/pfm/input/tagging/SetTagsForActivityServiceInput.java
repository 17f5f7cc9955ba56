package com.solrotro.pfm.input.tagging;

import com.solrotro.android.bean.BaseGsonInput;

import java.util.List;

public class SetTagsForActivityServiceInput extends BaseGsonInput {

	public String keyValueText;

	public boolean fromOffer;

	public List<String> tagList;

	public void setKeyValueText(String p0) {
		this.keyValueText = p0;
	}

	public void setTagList(List<String> p0) {
		this.tagList = p0;
	}

	public void setFromOffer(boolean p0) {
		this.fromOffer = p0;
	}

}
