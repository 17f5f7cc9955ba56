/*
 * Holds a list of MemberCorporationListOutput items plus three continuation values, and packs them
 * into a Parcel. The BigDecimal goes first through Java serialization, then the two strings, then
 * the list, whose elements each write themselves. The Parcel constructor mirrors this order
 * exactly.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class MemberCorporationListMobileModelOutput extends BaseGsonOutput implements Parcelable {
    public String continueFirmFlag;
    public BigDecimal continueMerchantNum;
    public String continueFlag;
    public List<MemberCorporationListOutput> merchantMitemList;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.continueMerchantNum);
        dest.writeString(this.continueFlag);
        dest.writeString(this.continueFirmFlag);
        // The list is written with a length prefix. On read, each element is rebuilt through
        // MemberCorporationListOutput.CREATOR, and a null list reads back as null.
        dest.writeTypedList(this.merchantMitemList);
    }

    public MemberCorporationListMobileModelOutput() {
    }

    protected MemberCorporationListMobileModelOutput(Parcel in) {
        // readSerializable returns null when null was written, so continueMerchantNum may stay
        // null.
        this.continueMerchantNum = (BigDecimal) in.readSerializable();
        this.continueFlag = in.readString();
        this.continueFirmFlag = in.readString();
        this.merchantMitemList = in.createTypedArrayList(MemberCorporationListOutput.CREATOR);
    }

    public static final Creator<MemberCorporationListMobileModelOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationListMobileModelOutput> {
        ParcelCreator() {
        }

        public MemberCorporationListMobileModelOutput createFromParcel(Parcel source) {
            return new MemberCorporationListMobileModelOutput(source);
        }

        public MemberCorporationListMobileModelOutput[] newArray(int size) {
            return new MemberCorporationListMobileModelOutput[size];
        }
    }
}
