/*
 * One selectable price option; through SelectableTextItem it offers packetExplanation as its label
 * and its selected field as its selection state.
 */
package com.solrotro.pfm.output.payments.itunes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.SelectableTextItem;

public class ITunesCodePriceMobileOutput extends BaseGsonOutput implements SelectableTextItem {
	public String itemValue;
	public BigDecimal loadPrice;
	public BigDecimal loadQuantity;
	public String packetExplanation;
	public boolean manualEntryOpener;
	public boolean selected;

	@Override
	public String getTextItemToShow() {
		return packetExplanation;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

}
