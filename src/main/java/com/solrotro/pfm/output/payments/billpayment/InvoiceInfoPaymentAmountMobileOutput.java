/*
 * Carries one set of invoice amounts and a currency code and moves them through an Android Parcel.
 * writeToParcel turns each BigDecimal into a string with DecimalParser and writes five strings in
 * a fixed order. The Parcel constructor reads them back in that same order and parses the four
 * amounts again, so the two sequences must change together.
 */
package com.solrotro.pfm.output.payments.billpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class InvoiceInfoPaymentAmountMobileOutput extends BaseGsonOutput implements Parcelable{
	public BigDecimal invoice_amount = null;
	public BigDecimal interest_amount = null;
	public BigDecimal discount_amount = null;
	public BigDecimal total_amount = null;
	public String invoice_curr_code = null;
	
	public static final Parcelable.Creator<InvoiceInfoPaymentAmountMobileOutput> CREATOR = new Parcelable.Creator<InvoiceInfoPaymentAmountMobileOutput>() {
		public InvoiceInfoPaymentAmountMobileOutput createFromParcel(Parcel in) {
			return new InvoiceInfoPaymentAmountMobileOutput(in);
		}

		public InvoiceInfoPaymentAmountMobileOutput[] newArray(int size) {
			return new InvoiceInfoPaymentAmountMobileOutput[size];
		}
	};

	/**
	 * Reads the invoice, interest, discount and total amounts, then the currency code. Every slot
	 * is a string, so swapping two reads would silently put one amount into another's field.
	 */
	protected InvoiceInfoPaymentAmountMobileOutput(Parcel in) {
		invoice_amount=DecimalParser.parseDecimal(in.readString());
		interest_amount=DecimalParser.parseDecimal(in.readString());
		discount_amount=DecimalParser.parseDecimal(in.readString());
		total_amount=DecimalParser.parseDecimal(in.readString());
		invoice_curr_code=in.readString();
	}

	public InvoiceInfoPaymentAmountMobileOutput() {
	}
		
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(DecimalParser.toDecimalString(invoice_amount));
		dest.writeString(DecimalParser.toDecimalString(interest_amount));
		dest.writeString(DecimalParser.toDecimalString(discount_amount));
		dest.writeString(DecimalParser.toDecimalString(total_amount));
		dest.writeString(invoice_curr_code);
	}

	public static Parcelable.Creator<InvoiceInfoPaymentAmountMobileOutput> getCreator() {
		return CREATOR;
	}
	
	
}
