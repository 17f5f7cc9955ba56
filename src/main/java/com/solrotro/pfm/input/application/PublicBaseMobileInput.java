package com.solrotro.pfm.input.application;

import com.solrotro.android.bean.BaseGsonInput;

import java.util.HashMap;

/**
 * Input of the public (before login) services: the base request values, the token data and, for
 * a page opened from a link, the link's named values.
 */
public class PublicBaseMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

	public HashMap<String, String> paramDict;

	public void setParamDict(HashMap<String, String> paramDict) {
		this.paramDict = paramDict;
	}

	/**
	 * Parcelable's describeContents for the Parcelable subclasses, which write their own fields.
	 */
	public int describeContents() {
		return 0;
	}
}
