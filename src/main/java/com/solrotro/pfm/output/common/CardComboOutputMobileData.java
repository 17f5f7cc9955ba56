package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardComboOutputMobileData extends BaseGsonOutput {

	public String displayName;

	public String displayValue;

	public int itemViewType;

	public String valueTextColorId;

}
