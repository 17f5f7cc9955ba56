package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class DeliveryComboOutputData extends BaseGsonOutput {

	public String allowed;

	public String displayValue;

	public String nonAllowedReasonMessage;

}
