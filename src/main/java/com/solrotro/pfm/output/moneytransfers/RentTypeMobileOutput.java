package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class RentTypeMobileOutput extends BaseGsonOutput implements SelectableTextItem {

	public String explanation;

	public String code;

	public String itemValue;

	/**
	 * Lists show explanation as the item text, and isSelected always answers false.
	 */
	@Override
	public String getTextItemToShow() {
		return explanation;
	}

	@Override
	public boolean isSelected() {
		return false;
	}
}
