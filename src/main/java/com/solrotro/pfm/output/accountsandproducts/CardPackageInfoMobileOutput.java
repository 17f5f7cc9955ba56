/*
 * Describes one card package with its dates, status codes, fees, caps, balances, debts and limits,
 * and adds a selection flag so the object can be picked from a list. It moves through an Android
 * Parcel field by field: strings as strings, BigDecimal values as Serializable, and the flag as a
 * single byte. setSelected and isSelected work on the same selectedItem field that is parcelled,
 * so a selection made before parcelling survives the round trip.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class CardPackageInfoMobileOutput extends BaseGsonOutput implements Parcelable, Selectable {

	public String eworkTypeCodeExpl;
	public BigDecimal eworkTypeCode;
	public BigDecimal epackRelationNum;
	public String epackageType;
	public BigDecimal epackageNum;
	public String epackageFeeDate;
	public String epackageName;
	public String estatusCode;
	public String estartDate;
	public String eendDate;
	public String eclosureRsnCode;
	public BigDecimal epackageFeeAmnt;
	public BigDecimal eprmMonthlyCapCnt;
	public BigDecimal eprmYearlyCapCnt;
	public BigDecimal eremainDebtAmount;
	public BigDecimal ecurrentBalance;
	public BigDecimal etotalBalance;
	public BigDecimal eforwardDebtAmount;
	public BigDecimal ewaitPaymentAmount;
	public BigDecimal ecardFirmLimit;
	public BigDecimal ecardFirmAvailLim;
	public String ecardNumber;
	public String eworkingType;
	public BigDecimal epayableDebt;
	public BigDecimal einterestAmount;
	public String itemValue;
	/**
	 * Changed through setSelected. It starts false on a new instance, because a Java boolean field
	 * defaults to false.
	 */
	public boolean selectedItem;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.eworkTypeCodeExpl);
		dest.writeSerializable(this.eworkTypeCode);
		dest.writeSerializable(this.epackRelationNum);
		dest.writeString(this.epackageType);
		dest.writeSerializable(this.epackageNum);
		dest.writeString(this.epackageFeeDate);
		dest.writeString(this.epackageName);
		dest.writeString(this.estatusCode);
		dest.writeString(this.estartDate);
		dest.writeString(this.eendDate);
		dest.writeString(this.eclosureRsnCode);
		dest.writeSerializable(this.epackageFeeAmnt);
		dest.writeSerializable(this.eprmMonthlyCapCnt);
		dest.writeSerializable(this.eprmYearlyCapCnt);
		dest.writeSerializable(this.eremainDebtAmount);
		dest.writeSerializable(this.ecurrentBalance);
		dest.writeSerializable(this.etotalBalance);
		dest.writeSerializable(this.eforwardDebtAmount);
		dest.writeSerializable(this.ewaitPaymentAmount);
		dest.writeSerializable(this.ecardFirmLimit);
		dest.writeSerializable(this.ecardFirmAvailLim);
		dest.writeString(this.ecardNumber);
		dest.writeString(this.eworkingType);
		dest.writeSerializable(this.epayableDebt);
		dest.writeSerializable(this.einterestAmount);
		dest.writeString(this.itemValue);
		// The flag travels as one byte, 1 for true and 0 for false. It is the last value written,
		// so the constructor must read it last.
		dest.writeByte(this.selectedItem ? (byte) 1 : (byte) 0);
	}

	public CardPackageInfoMobileOutput() {
	}

	/**
	 * Reads in exactly the order writeToParcel wrote. For example, the third value is
	 * epackRelationNum as a Serializable, and reading it as a string instead would misalign every
	 * field after it.
	 */
	protected CardPackageInfoMobileOutput(Parcel in) {
		this.eworkTypeCodeExpl = in.readString();
		this.eworkTypeCode = (BigDecimal) in.readSerializable();
		this.epackRelationNum = (BigDecimal) in.readSerializable();
		this.epackageType = in.readString();
		this.epackageNum = (BigDecimal) in.readSerializable();
		this.epackageFeeDate = in.readString();
		this.epackageName = in.readString();
		this.estatusCode = in.readString();
		this.estartDate = in.readString();
		this.eendDate = in.readString();
		this.eclosureRsnCode = in.readString();
		this.epackageFeeAmnt = (BigDecimal) in.readSerializable();
		this.eprmMonthlyCapCnt = (BigDecimal) in.readSerializable();
		this.eprmYearlyCapCnt = (BigDecimal) in.readSerializable();
		this.eremainDebtAmount = (BigDecimal) in.readSerializable();
		this.ecurrentBalance = (BigDecimal) in.readSerializable();
		this.etotalBalance = (BigDecimal) in.readSerializable();
		this.eforwardDebtAmount = (BigDecimal) in.readSerializable();
		this.ewaitPaymentAmount = (BigDecimal) in.readSerializable();
		this.ecardFirmLimit = (BigDecimal) in.readSerializable();
		this.ecardFirmAvailLim = (BigDecimal) in.readSerializable();
		this.ecardNumber = in.readString();
		this.eworkingType = in.readString();
		this.epayableDebt = (BigDecimal) in.readSerializable();
		this.einterestAmount = (BigDecimal) in.readSerializable();
		this.itemValue = in.readString();
		// Any nonzero byte reads as true, so a written 1 restores true and a written 0 restores
		// false.
		this.selectedItem = in.readByte() != 0;
	}

	public static final Parcelable.Creator<CardPackageInfoMobileOutput> CREATOR = new Parcelable.Creator<CardPackageInfoMobileOutput>() {
		@Override
		public CardPackageInfoMobileOutput createFromParcel(Parcel source) {
			return new CardPackageInfoMobileOutput(source);
		}

		@Override
		public CardPackageInfoMobileOutput[] newArray(int size) {
			return new CardPackageInfoMobileOutput[size];
		}
	};

	/**
	 * Meets the Selectable contract by storing the flag in selectedItem, which is also parcelled.
	 */
	@Override
	public void setSelected(boolean selected) {
		this.selectedItem = selected;
	}

	/**
	 * Returns the stored flag. Besides setSelected, only the Parcel constructor and direct access
	 * to the public field change it.
	 */
	@Override
	public boolean isSelected() {
		return this.selectedItem;
	}
}
