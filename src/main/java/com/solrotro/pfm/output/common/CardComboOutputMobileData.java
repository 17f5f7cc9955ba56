package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardComboOutputMobileData extends BaseGsonOutput {

	public String displayValue;

	public String itemViewType;

	public String valueTextColorId;

}
