/*
 * Holds five boolean flags, two strings and a nested MemberCorporationListMobileModelOutput, and
 * packs them into a Parcel. writeToParcel emits the five flag bytes, then the two strings, then
 * the nested object as a Parcelable. The Parcel constructor reads them in the same order. The
 * nested object in turn writes its own list of MemberCorporationListOutput, so the whole tree is
 * flattened into one Parcel depth first.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class MemberCorporationMenuMobileModelOutput extends BaseGsonOutput implements Parcelable {
    public MemberCorporationListMobileModelOutput listItems;
    public boolean noDataFlag;
    public String currentOffset;
    public boolean searchVisibleFlag;
    public boolean serverSideSearchFlag;
    public boolean comesFromSearch;
    public boolean hasNextData;
    public String sessionKey;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.noDataFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.comesFromSearch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.searchVisibleFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.serverSideSearchFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNextData ? (byte) 1 : (byte) 0);
        dest.writeString(this.sessionKey);
        dest.writeString(this.currentOffset);
        dest.writeParcelable(this.listItems, flags);
    }

    public MemberCorporationMenuMobileModelOutput() {
    }

    /**
     * The shared flag variable is overwritten for each of the first four bytes, so each field
     * assignment must stay right after its own readByte. For example, bytes 0,1,1,0,1 give
     * noDataFlag false, comesFromSearch true, searchVisibleFlag true, serverSideSearchFlag false
     * and hasNextData true.
     */
    protected MemberCorporationMenuMobileModelOutput(Parcel in) {
        boolean flag;
        boolean lastFlag = true;
        if (in.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.noDataFlag = flag;
        if (in.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.comesFromSearch = flag;
        if (in.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.searchVisibleFlag = flag;
        if (in.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.serverSideSearchFlag = flag;
        if (in.readByte() == (byte) 0) {
            lastFlag = false;
        }
        this.hasNextData = lastFlag;
        this.sessionKey = in.readString();
        this.currentOffset = in.readString();
        // The nested class's loader lets the Parcel find that class by name. A listItems that was
        // null when written reads back as null.
        this.listItems = (MemberCorporationListMobileModelOutput) in.readParcelable(MemberCorporationListMobileModelOutput.class.getClassLoader());
    }

    public static final Creator<MemberCorporationMenuMobileModelOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationMenuMobileModelOutput> {
        ParcelCreator() {
        }

        public MemberCorporationMenuMobileModelOutput createFromParcel(Parcel source) {
            return new MemberCorporationMenuMobileModelOutput(source);
        }

        public MemberCorporationMenuMobileModelOutput[] newArray(int size) {
            return new MemberCorporationMenuMobileModelOutput[size];
        }
    }
}
