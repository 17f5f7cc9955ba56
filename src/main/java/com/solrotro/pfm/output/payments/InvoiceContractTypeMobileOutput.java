/*
 * Plain data for one contract type in a pick list. getTextItemToShow supplies nameText, and
 * isSelected reports the mutable selected flag, which starts false.
 */
package com.solrotro.pfm.output.payments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.SelectableTextItem;

public class InvoiceContractTypeMobileOutput extends BaseGsonOutput implements
		SelectableTextItem {

	public boolean selected = false;
	public String itemValue;
	public BigDecimal sequenceNumber;
	public String nameText;

	@Override
	public String getTextItemToShow() {
		return this.nameText;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}
}
