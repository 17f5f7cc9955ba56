package com.solrotro.input.spendings;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingsUpdateAlertInput extends BaseGsonInput {

	public String tagCode;

	public String tagName;

	public String limitAmount;

}
