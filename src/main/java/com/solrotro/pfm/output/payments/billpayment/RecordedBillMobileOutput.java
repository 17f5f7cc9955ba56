/*
 * A single recorded bill with its names, contract, payment type, bill, amount, unit, load and
 * auto-payment details, plus a selection flag. The Selectable methods read and write that flag.
 * All data fields are public and have no logic, so the code that builds a record sets them
 * directly.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.Selectable;

public class RecordedBillMobileOutput extends BaseGsonOutput implements
		Selectable {
	public String nickNameTxt;
	public String shortNameTxt;
	public String nameTxt;
	public String contractId;
	public String contractIdFormatted;
	public String contractIdNotFormatted;
	public String paymentType;
	public String paymentTypeText;
	public String contrtTypeNameTxt;
	public java.math.BigDecimal billCnt;
	public java.math.BigDecimal contrtTypeSeqNum;
	public java.math.BigDecimal paymentInstrument;
	public String itemValue;
	public String contrtStartDate;
	public String contrtStopDate;
	public String billDate;
	public java.math.BigDecimal billAmount;
	public String billTypeNameTxt;
	public java.math.BigDecimal billTypeSeqNum;
	public java.math.BigDecimal accountNum1;
	public java.math.BigDecimal customerNum;
	public java.math.BigDecimal firmNum;
	public java.math.BigDecimal unitNum1;
	public java.math.BigDecimal unitNum;
	public java.math.BigDecimal quantLoadNum;
	public java.math.BigDecimal quantMinLoadNum;
	public String currCode1;
	public String activeInd;
	public java.math.BigDecimal autoPaymentLimit;
	public String autoPaymentLimitCurr;
	public java.math.BigDecimal quantFreqDay;
	public String quantLoadFreq;
	public String creditCardTxt;
	/**
	 * Position of this record; nothing in this class assigns it, so the code building the list has
	 * to.
	 */
	public int index;
	/**
	 * Backs both setSelected and isSelected, so assigning the field directly has the same effect
	 * as calling setSelected.
	 */
	public boolean selected;

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

}
