/*
 * Carries one credit account's detail flags, a date string and grouped detail rows, and can be
 * passed between Android components as a Parcel. The Parcel constructor reads values back in the
 * same order that writeToParcel writes them, after the base class's own state.
 */
package com.solrotro.pfm.output.creditsnw;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput;

import java.util.ArrayList;

public class CreditAccountNwDetailMobileOutput extends BaseGsonOutput implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild the object from a Parcel, and newArray
     * gives an array whose slots are all null.
     */
    public static final Creator<CreditAccountNwDetailMobileOutput> CREATOR = new Creator<CreditAccountNwDetailMobileOutput>() {
        @Override
        public CreditAccountNwDetailMobileOutput createFromParcel(Parcel in) {
            return new CreditAccountNwDetailMobileOutput(in);
        }

        @Override
        public CreditAccountNwDetailMobileOutput[] newArray(int size) {
            return new CreditAccountNwDetailMobileOutput[size];
        }
    };
    public boolean etimeCloseAccFlg;
    public boolean etimePullMoneyFlg;
    public boolean etimeInvestMoneyFlg;
    public String vadeTarihi;
    public boolean hideInvestMoneybutton;
    public ArrayList<AccountDetailGroupMobileOutput> detailGroupList;

    public CreditAccountNwDetailMobileOutput() {
    }

    /**
     * The order here must match writeToParcel exactly: base state, list, three flags, string,
     * flag. Moving any one read shifts every later value.
     */
    protected CreditAccountNwDetailMobileOutput(Parcel in) {
        super.readFromParcel(in);
        // If the list was written as null, this reads it back as null rather than as an empty
        // list.
        detailGroupList = in.createTypedArrayList(AccountDetailGroupMobileOutput.CREATOR);
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // as true.
        etimeCloseAccFlg = in.readByte() != 0;
        etimePullMoneyFlg = in.readByte() != 0;
        etimeInvestMoneyFlg = in.readByte() != 0;
        vadeTarihi = in.readString();
        hideInvestMoneybutton = in.readByte() != 0;
    }

    public void setDetailGroupList(ArrayList<AccountDetailGroupMobileOutput> detailGroupList) {
        this.detailGroupList = detailGroupList;
    }

    /**
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeTypedList(detailGroupList);
        dest.writeByte((byte) (etimeCloseAccFlg ? 1 : 0));
        dest.writeByte((byte) (etimePullMoneyFlg ? 1 : 0));
        dest.writeByte((byte) (etimeInvestMoneyFlg ? 1 : 0));
        dest.writeString(vadeTarihi);
        dest.writeByte((byte) (hideInvestMoneybutton ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }
}
