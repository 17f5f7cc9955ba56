/*
 * Holds one group of the account list: its summary, the accounts in it, a list of label/value
 * entries and an open flag. In the Parcel, the base data comes first, then groupInfo as a nested
 * Parcelable, then both lists as typed lists, then the flag. The reading constructor must follow
 * the same order.
 */
package com.solrotro.pfm.output.accountlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputListData;

import java.util.List;

/**
 *
 * AccountGroupMobileOutputContainer is the data structure to represent the
 * properties of an object in the read products list.
 * 
 * 
 */
public class AccountGroupMobileOutputContainer extends BaseGsonOutput implements Parcelable {

	public AccountGroupInfoOutput groupInfo;
	public List<TransAccountMobileOutput> transAccounts;
	public List<ComboOutputListData> transAccountLabelValueList;
	public boolean open;
	
	public AccountGroupMobileOutputContainer() {
	}
	
	@Override
    public int describeContents() {
        return 0;
    }
	
	@Override
    public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		
        // writeParcelable stores the class name, which is why the reader passes
        // AccountGroupInfoOutput's class loader; a null groupInfo reads back as null.
        dest.writeParcelable(groupInfo, flags);
        // writeTypedList writes no class names, so the reader names each element CREATOR; a list
        // written as null comes back from createTypedArrayList as null.
        dest.writeTypedList(transAccounts);
        dest.writeTypedList(transAccountLabelValueList);
        // open travels as one byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        dest.writeByte((byte) (open ? 1 : 0));
    }
	
	protected AccountGroupMobileOutputContainer(Parcel in) {
		super.readFromParcel(in);
		
		groupInfo = in.readParcelable(AccountGroupInfoOutput.class.getClassLoader());
		transAccounts = in.createTypedArrayList(TransAccountMobileOutput.CREATOR);
		transAccountLabelValueList = in.createTypedArrayList(ComboOutputListData.CREATOR);
		open = (in.readByte() != 0);
	}
	
	public static final Parcelable.Creator<AccountGroupMobileOutputContainer> CREATOR = new Parcelable.Creator<AccountGroupMobileOutputContainer>() {
        public AccountGroupMobileOutputContainer createFromParcel(Parcel source) {
            return new AccountGroupMobileOutputContainer(source);
        }

        public AccountGroupMobileOutputContainer[] newArray(int size) {
            return new AccountGroupMobileOutputContainer[size];
        }
    };
}
