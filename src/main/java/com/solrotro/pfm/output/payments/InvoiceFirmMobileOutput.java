/*
 * Describes one invoice firm: its group codes, names, item value and the contract part that
 * defines its input. The class is parcelable so firms can pass inside
 * InvoiceFirmsMobileContainerOutput. getTextItemToShow supplies nameText, and isSelected always
 * returns false. The parcel constructor mirrors writeToParcel field for field, with firmNum sent
 * as a DecimalParser string and contractPartInfo nested as its own Parcelable.
 */
package com.solrotro.pfm.output.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.SelectableTextItem;

public class InvoiceFirmMobileOutput extends BaseGsonOutput implements
		SelectableTextItem, Parcelable {

	public String subGroupCode;
	public BigDecimal firmNum;
	public String mainGroupCode;
	public String shortNameText;
	public String nameText;
	public String itemValue;
	public InvoiceContractPartMobileOutput contractPartInfo;

	@Override
	public String getTextItemToShow() {
		return nameText;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	public static final Creator<InvoiceFirmMobileOutput> CREATOR = new Creator<InvoiceFirmMobileOutput>() {
		@Override
		public InvoiceFirmMobileOutput createFromParcel(Parcel in) {
			return new InvoiceFirmMobileOutput(in);
		}

		@Override
		public InvoiceFirmMobileOutput[] newArray(int size) {
			return new InvoiceFirmMobileOutput[size];
		}
	};

	public static Creator<InvoiceFirmMobileOutput> getCreator() {
		return CREATOR;
	}

	protected InvoiceFirmMobileOutput(Parcel in) {
		this.subGroupCode = in.readString();
		this.firmNum = DecimalParser.parseDecimal(in.readString());
		this.mainGroupCode = in.readString();
		this.shortNameText = in.readString();
		this.nameText = in.readString();
		this.itemValue = in.readString();
		// readParcelable uses the contract part's class loader to find its CREATOR. A
		// contractPartInfo that was null when written by writeParcelable is read back as null.
		this.contractPartInfo = (InvoiceContractPartMobileOutput) in
				.readParcelable(InvoiceContractPartMobileOutput.class
						.getClassLoader());
	}

	public InvoiceFirmMobileOutput() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.subGroupCode);
		dest.writeString(DecimalParser.toDecimalString(this.firmNum));
		dest.writeString(this.mainGroupCode);
		dest.writeString(this.shortNameText);
		dest.writeString(this.nameText);
		dest.writeString(this.itemValue);
		dest.writeParcelable(this.contractPartInfo, flags);
	}
}
