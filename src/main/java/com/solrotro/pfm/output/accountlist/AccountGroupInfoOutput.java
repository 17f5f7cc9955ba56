/*
 * Carries one account group's summary (name, product count, total and available balances with
 * their currencies) and moves it between Android components through a Parcel. writeToParcel first
 * lets BaseGsonOutput write its own part, then appends the six fields. The Parcel constructor
 * reads the base part and the fields back in exactly that order, so a new field must go into both
 * at the same position.
 */
package com.solrotro.pfm.output.accountlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class AccountGroupInfoOutput extends BaseGsonOutput implements
		Parcelable {

	public String groupName;
	public Integer productCount;

	public BigDecimal balanceAmount;
	public String balanceCurr;

	public BigDecimal availableBalanceAmount;
	public String availableBalanceCurr;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {    	
    	super.writeToParcel(dest);

    	dest.writeString(groupName);
    	// writeValue is used instead of writeInt because productCount is a boxed Integer that may
    	// be null; readValue with Integer's class loader returns null for it.
    	dest.writeValue(productCount);
        // Parcel has no BigDecimal method, so the amount travels as Serializable, and a null
        // amount reads back as null.
        dest.writeSerializable(balanceAmount);
        dest.writeString(balanceCurr);
        dest.writeSerializable(availableBalanceAmount);
        dest.writeString(availableBalanceCurr);
    }

    public AccountGroupInfoOutput() {
    }

    protected AccountGroupInfoOutput(Parcel in) {
    	super.readFromParcel(in);
    	
    	groupName = in.readString();
    	productCount = (Integer) in.readValue(Integer.class.getClassLoader());
        balanceAmount = (BigDecimal) in.readSerializable();
        balanceCurr = in.readString();
        availableBalanceAmount = (BigDecimal) in.readSerializable();
        availableBalanceCurr = in.readString();
    }

    public static final Parcelable.Creator<AccountGroupInfoOutput> CREATOR = new Parcelable.Creator<AccountGroupInfoOutput>() {
        public AccountGroupInfoOutput createFromParcel(Parcel source) {
            return new AccountGroupInfoOutput(source);
        }

        public AccountGroupInfoOutput[] newArray(int size) {
            return new AccountGroupInfoOutput[size];
        }
    };
}
