/*
 * Carries a phone number in four string parts, each starting as an empty string rather than null.
 */
package com.solrotro.pfm.input.common;

import com.solrotro.android.bean.BaseGsonInput;

public class PhoneNumInput extends BaseGsonInput {

	public String phoneType = "";

	public String countryCode = "";

	public String phoneNum = "";

	public String extension = "";

}
