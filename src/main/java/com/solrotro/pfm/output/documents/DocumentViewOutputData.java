package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DocumentViewOutputData extends BaseGsonOutput {

	public String itemValue;

	public String name;

	public boolean optional;

	public String getItemValue() {
		return itemValue;
	}

	public String getName() {
		return name;
	}

	public boolean isOptional() {
		return optional;
	}

}
