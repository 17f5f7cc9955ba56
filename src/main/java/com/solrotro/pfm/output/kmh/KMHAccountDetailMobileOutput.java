/*
 * Holds account detail groups, four boolean flags and one string, and can travel through an
 * Android Parcel. writeToParcel first writes the base class data, then the list and the fields in
 * a fixed order. The protected Parcel constructor reads them back in exactly that order, and
 * CREATOR hands each parcel to that constructor.
 */
package com.solrotro.pfm.output.kmh;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput;

import java.util.ArrayList;

public class KMHAccountDetailMobileOutput extends BaseGsonOutput implements Parcelable {

	public ArrayList<AccountDetailGroupMobileOutput> detailGroupList;

	// etime hesap kapatma işlemi başlatma butonu gösterme
	public boolean etimeCloseAccFlg;

	// etime virman işlemi başlatma butonu gösterme
	public boolean etimePullMoneyFlg;

	// etime yatırım işlemi başlatma butonu gösterme
	public boolean etimeInvestMoneyFlg;
	
	public String vadeTarihi;
	
	public boolean hideInvestMoneybutton;

	public void setDetailGroupList(ArrayList<AccountDetailGroupMobileOutput> detailGroupList) {
		this.detailGroupList = detailGroupList;
	}

	@Override
	public int describeContents() {
		// Returns 0, meaning the parcelled contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeTypedList(detailGroupList);
		dest.writeByte(this.etimeCloseAccFlg ? (byte) 1 : (byte) 0);
		dest.writeByte(this.etimePullMoneyFlg ? (byte) 1 : (byte) 0);
		dest.writeByte(this.etimeInvestMoneyFlg ? (byte) 1 : (byte) 0);
		dest.writeString(this.vadeTarihi);
		dest.writeByte(this.hideInvestMoneybutton ? (byte) 1 : (byte) 0);
	}

	public KMHAccountDetailMobileOutput() {
	}

	/**
	 * Reads in the same order that writeToParcel writes, so adding a field means adding it at the
	 * same position in both places. Any byte other than 0 reads as true.
	 */
	protected KMHAccountDetailMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.detailGroupList = in.createTypedArrayList(AccountDetailGroupMobileOutput.CREATOR);
		this.etimeCloseAccFlg = in.readByte() != 0;
		this.etimePullMoneyFlg = in.readByte() != 0;
		this.etimeInvestMoneyFlg = in.readByte() != 0;
		this.vadeTarihi = in.readString();
		this.hideInvestMoneybutton = in.readByte() != 0;
	}

	/**
	 * Lets Android rebuild instances and arrays of this type from a parcel, as the Parcelable
	 * contract requires.
	 */
	public static final Parcelable.Creator<KMHAccountDetailMobileOutput> CREATOR = new Parcelable.Creator<KMHAccountDetailMobileOutput>() {
		@Override
		public KMHAccountDetailMobileOutput createFromParcel(Parcel source) {
			return new KMHAccountDetailMobileOutput(source);
		}

		@Override
		public KMHAccountDetailMobileOutput[] newArray(int size) {
			return new KMHAccountDetailMobileOutput[size];
		}
	};
}
