/*
 * Account detail output with detail groups, a vadeTarihi string, a header and a set of boolean
 * flags, carried as a Parcelable. writeToParcel and the Parcel constructor step through the same
 * sequence: base state, groups, vadeTarihi, four flags, header, then four more flags. Any new
 * field must go into the same position on both sides.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class AccountDetailMobileOutput extends BaseGsonOutput implements Parcelable {
	public ArrayList<AccountDetailGroupMobileOutput> detailGroupList;
	public String vadeTarihi;
	public boolean saving;
	public boolean hasDefaultAccount;
	public boolean checkTLAccount;
	public boolean hideInvestMoneybutton;
	public AccountDetailHeaderOutput headerData;
	public boolean etimeInvestMoneyFlg;
	public boolean etimeDepositOrderFlg;
	public boolean etimeCloseAccFlg;
	public boolean etimePullMoneyFlg;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		// The groups go in as a typed list, so the constructor needs
		// AccountDetailGroupMobileOutput.CREATOR to rebuild each one.
		dest.writeTypedList(this.detailGroupList);
		dest.writeString(this.vadeTarihi);
		// Each boolean takes one byte, 1 for true and 0 for false. The constructor treats any
		// nonzero byte as true.
		dest.writeByte(this.saving ? (byte)1 : (byte)0);
		dest.writeByte(this.hasDefaultAccount ? (byte)1 : (byte)0);
		dest.writeByte(this.checkTLAccount ? (byte)1 : (byte)0);
		dest.writeByte(this.hideInvestMoneybutton ? (byte)1 : (byte)0);
		// headerData sits between the two groups of flags, so the reads must take four flags, then
		// the parcelable, then the last four flags.
		dest.writeParcelable(this.headerData, flags);
		dest.writeByte(this.etimeInvestMoneyFlg ? (byte)1 : (byte)0);
        dest.writeByte(this.etimeDepositOrderFlg ? (byte)1 : (byte)0);
        dest.writeByte(this.etimeCloseAccFlg ? (byte)1 : (byte)0);
    	dest.writeByte(this.etimePullMoneyFlg ? (byte)1 : (byte)0);
	}

	public AccountDetailMobileOutput() {}

	protected AccountDetailMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.detailGroupList = in.createTypedArrayList(AccountDetailGroupMobileOutput.CREATOR);
		this.vadeTarihi = in.readString();
		this.saving = in.readByte() != 0;
		this.hasDefaultAccount = in.readByte() != 0;
		this.checkTLAccount = in.readByte() != 0;
		this.hideInvestMoneybutton = in.readByte() != 0;
		// The header's class loader lets readParcelable find AccountDetailHeaderOutput's CREATOR.
		this.headerData = in.readParcelable(AccountDetailHeaderOutput.class.getClassLoader());
		this.etimeInvestMoneyFlg = in.readByte() != 0;
        this.etimeDepositOrderFlg = in.readByte() != 0;
        this.etimeCloseAccFlg = in.readByte() != 0;
        this.etimePullMoneyFlg = in.readByte() != 0;
	}

	public static final Creator<AccountDetailMobileOutput> CREATOR = new Creator<AccountDetailMobileOutput>() {
		public AccountDetailMobileOutput createFromParcel(Parcel source) {
			return new AccountDetailMobileOutput(source);
		}

		public AccountDetailMobileOutput[] newArray(int size) {
			return new AccountDetailMobileOutput[size];
		}
	};
}
