/*
 * One payment instrument a firm offers, labelled by its taharaci_expl1 text and selectable through
 * its selected flag; markers such as accountMandatory, cardMandatory and bonusAvailable are
 * strings, not booleans.
 */
package com.solrotro.pfm.output.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.SelectableTextItem;

public class InvoiceFirmPaymentInstrumentsMobileOutput extends BaseGsonOutput implements SelectableTextItem{

	public BigDecimal taharaci;
	public String taharaci_expl1;
	public String taharaci_expl2;
	public String cashAdvanceShopping;
	public String accountMandatory;
	public String cardMandatory;
	public String bonusAvailable;

	public BigDecimal accountNumber;
	public BigDecimal cardNumber;
	public String itemValue;
	public boolean selected;
	/** The answer of the firm's payment instruments service: the instruments offered. */
	public java.util.List<InvoiceFirmPaymentInstrumentsMobileOutput> values;

	@Override
	public String getTextItemToShow() {
		// Returns null when taharaci_expl1 is unset, and taharaci_expl2 is never shown through
		// this method.
		return taharaci_expl1;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

}
