package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

/**
 * A collection type option. It is labelled by nameText and starts unselected.
 */
public class BillCollectionTypeMobileOutput extends BaseGsonOutput implements SelectableTextItem {

	public String itemValue;
	public String nameText;
	public String description;

	public boolean selected = false;
	/**
	 * Kept separate from itemValue, so the two values need not match.
	 */
	public String collectionTypeValue;

	@Override
	public String getTextItemToShow() {
		return nameText;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}
}
