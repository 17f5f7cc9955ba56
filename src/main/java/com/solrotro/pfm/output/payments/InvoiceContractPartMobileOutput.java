/*
 * Describes one input field of a contract part: its name, data type, length bounds, advice text,
 * control type and, for choice fields, the allowed values. The class is parcelable so it can be
 * nested inside InvoiceFirmMobileOutput. The parcel constructor and writeToParcel must handle the
 * same ten fields in exactly the same order. The BigDecimal bounds travel as strings through
 * DecimalParser, showAdvice travels as an int, and the value list goes through writeList and
 * readList.
 */
package com.solrotro.pfm.output.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.DecimalParser;

public class InvoiceContractPartMobileOutput extends BaseGsonOutput implements
		Parcelable {

	public static final String USER_CONTROL_TYPE_MULTIPLE_SELECTION = "C";
	public static final String USER_CONTROL_TYPE_SIMPLE_INPUT = "T";
	public static final String FIELD_DATA_TYPE_NUMERIC = "N";
	public static final String FIELD_FIXED_VAR_TYPE_D = "D";

	public String fieldName;
	public String fieldDataType;
	public String fieldFixedVarType;
	public BigDecimal fieldMinLength;
	public BigDecimal fieldMaxLength;
	public String adviceText;
	public Boolean showAdvice;
	public String userControlType;
	/** The pattern a scanned QR code's card number is cut out with. */
	public String qrRegex;
	/**
	 * After unparceling this list is never null, because the parcel constructor always creates it.
	 */
	public List<InvoiceContractPartContractValueMobileOutput> contractValues;

	public static final Creator<InvoiceContractPartMobileOutput> CREATOR = new Creator<InvoiceContractPartMobileOutput>() {
		@Override
		public InvoiceContractPartMobileOutput createFromParcel(Parcel in) {
			return new InvoiceContractPartMobileOutput(in);
		}

		@Override
		public InvoiceContractPartMobileOutput[] newArray(int size) {
			return new InvoiceContractPartMobileOutput[size];
		}
	};

	public static Creator<InvoiceContractPartMobileOutput> getCreator() {
		return CREATOR;
	}

	protected InvoiceContractPartMobileOutput(Parcel in) {
		this.fieldName = in.readString();
		this.fieldDataType = in.readString();
		this.fieldFixedVarType = in.readString();
		// Each bound takes one string slot in the parcel. DecimalParser.toDecimalString produces
		// it in writeToParcel, and parseDecimal turns it back into a BigDecimal here.
		this.fieldMinLength = DecimalParser.parseDecimal(in.readString());
		this.fieldMaxLength = DecimalParser.parseDecimal(in.readString());
		this.adviceText = in.readString();
		// 0 stands for true, matching writeToParcel
		this.showAdvice = in.readInt() == 0;
		this.userControlType = in.readString();
		this.qrRegex = in.readString();
		// readList appends to the list it is given, so a fresh list is made first. A
		// contractValues list that was null when written comes back as this empty list, not null.
		// The class loader lets each element be rebuilt through
		// InvoiceContractPartContractValueMobileOutput.CREATOR.
		this.contractValues = new ArrayList<InvoiceContractPartContractValueMobileOutput>();
		in.readList(this.contractValues,
				InvoiceContractPartContractValueMobileOutput.class
						.getClassLoader());
	}

	public InvoiceContractPartMobileOutput() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fieldName);
		dest.writeString(this.fieldDataType);
		dest.writeString(this.fieldFixedVarType);
		dest.writeString(DecimalParser.toDecimalString(this.fieldMinLength));
		dest.writeString(DecimalParser.toDecimalString(this.fieldMaxLength));
		dest.writeString(this.adviceText);
		// A null showAdvice is written as false.
		dest.writeInt(Boolean.TRUE.equals(this.showAdvice) ? 0 : 1);
		dest.writeString(this.userControlType);
		dest.writeString(this.qrRegex);
		// Each element is an InvoiceContractPartContractValueMobileOutput and is written as a
		// Parcelable, which is what the matching readList expects.
		dest.writeList(this.contractValues);
	}
}
