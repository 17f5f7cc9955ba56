/*
 * Carries the public withdrawal entry state: routing and warning flags, the warning text and type,
 * card and account lists, limits, a recorded amount and flow data. It can travel in an Android
 * Parcel. writeToParcel and the Parcel constructor share one field order that starts with the
 * base-class state, so a field added to one must be added to the other at the same position.
 */
package com.solrotro.pfm.output.paramatik;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.publicpage.PublicTransAccountOutput;
import com.solrotro.pfm.output.publicpage.PublicTransCardOutput;

import java.math.BigDecimal;
import java.util.List;

public class PublicParamatikWithdrawMoneyEntryOutput extends BaseGsonOutput implements Parcelable {

	public boolean hasRouting;
	public boolean showWarning;
	public String warningText;
	public String warningType;
	public List<PublicTransCardOutput> cardList;
	public List<PublicTransAccountOutput> accountList;
	public ParamatikLimitMobileOutput limitOutput;
	public BigDecimal recordAmount;
	public boolean flowChanged;
	public String flowData;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		// Booleans are written as one byte, 1 or 0, and read back as true for any nonzero byte.
		out.writeByte(this.hasRouting ? (byte) 1 : (byte) 0);
		out.writeByte(this.showWarning ? (byte) 1 : (byte) 0);
		out.writeString(this.warningText);
		out.writeString(this.warningType);
		// The typed lists pair with createTypedArrayList on read, which uses the card and account
		// CREATOR fields.
		out.writeTypedList(this.cardList);
		out.writeTypedList(this.accountList);
		// writeParcelable stores the nested limits object together with its class name. The reader
		// therefore passes ParamatikLimitMobileOutput's class loader to readParcelable so it can
		// find that type's CREATOR. A null limit comes back as null.
		out.writeParcelable(this.limitOutput, 0);
		// recordAmount goes through Java serialization and is cast back to BigDecimal on read.
		out.writeSerializable(this.recordAmount);
		out.writeByte(this.flowChanged ? (byte) 1 : (byte) 0);
		out.writeString(this.flowData);
	}

	public static final Parcelable.Creator<PublicParamatikWithdrawMoneyEntryOutput> CREATOR = new Parcelable.Creator<PublicParamatikWithdrawMoneyEntryOutput>() {
		@Override
		public PublicParamatikWithdrawMoneyEntryOutput createFromParcel(Parcel in) {
			return new PublicParamatikWithdrawMoneyEntryOutput(in);
		}

		@Override
		public PublicParamatikWithdrawMoneyEntryOutput[] newArray(int size) {
			return new PublicParamatikWithdrawMoneyEntryOutput[size];
		}
	};

	protected PublicParamatikWithdrawMoneyEntryOutput(Parcel in) {
		super.readFromParcel(in);
		this.hasRouting = in.readByte() != 0;
		this.showWarning = in.readByte() != 0;
		this.warningText = in.readString();
		this.warningType = in.readString();
		this.cardList = in.createTypedArrayList(PublicTransCardOutput.CREATOR);
		this.accountList = in.createTypedArrayList(PublicTransAccountOutput.CREATOR);
		this.limitOutput = in.readParcelable(ParamatikLimitMobileOutput.class.getClassLoader());
		this.recordAmount = (BigDecimal) in.readSerializable();
		this.flowChanged = in.readByte() != 0;
		this.flowData = in.readString();
	}

	public PublicParamatikWithdrawMoneyEntryOutput() {
	}
}
