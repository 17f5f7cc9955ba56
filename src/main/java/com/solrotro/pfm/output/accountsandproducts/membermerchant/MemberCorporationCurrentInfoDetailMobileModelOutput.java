/*
 * Carries a list of MemberCorporationCurrentInfoDetailMobileOutput rows together with two flags
 * and four strings, and packs them into a Parcel. Both sides follow one fixed order: a flag byte,
 * four strings, a second flag byte, then the typed list. Each list element is written by its own
 * writeToParcel and rebuilt through that class's CREATOR, so the element class must also keep its
 * own order consistent.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class MemberCorporationCurrentInfoDetailMobileModelOutput extends BaseGsonOutput implements Parcelable {
    public List<MemberCorporationCurrentInfoDetailMobileOutput> blockageInfo;
    public String authorityCheckFlag;
    public String currentOffset;
    public boolean hasNextData;
    public boolean noDataFlag;
    public String merchantFirmFlag;
    public String sessionKey;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.hasNextData ? (byte) 1 : (byte) 0);
        dest.writeString(this.sessionKey);
        dest.writeString(this.currentOffset);
        dest.writeString(this.authorityCheckFlag);
        dest.writeString(this.merchantFirmFlag);
        dest.writeByte(this.noDataFlag ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.blockageInfo);
    }

    public MemberCorporationCurrentInfoDetailMobileModelOutput() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. lastFlag starts true and is cleared only
     * when the second flag byte is 0, so a byte of 1 yields noDataFlag true.
     */
    protected MemberCorporationCurrentInfoDetailMobileModelOutput(Parcel in) {
        boolean flag;
        boolean lastFlag = true;
        if (in.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.hasNextData = flag;
        this.sessionKey = in.readString();
        this.currentOffset = in.readString();
        this.authorityCheckFlag = in.readString();
        this.merchantFirmFlag = in.readString();
        if (in.readByte() == (byte) 0) {
            lastFlag = false;
        }
        this.noDataFlag = lastFlag;
        // A list written as null comes back null and an empty list comes back empty, so readers of
        // blockageInfo must handle both.
        this.blockageInfo = in.createTypedArrayList(MemberCorporationCurrentInfoDetailMobileOutput.CREATOR);
    }

    public static final Creator<MemberCorporationCurrentInfoDetailMobileModelOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationCurrentInfoDetailMobileModelOutput> {
        ParcelCreator() {
        }

        public MemberCorporationCurrentInfoDetailMobileModelOutput createFromParcel(Parcel source) {
            return new MemberCorporationCurrentInfoDetailMobileModelOutput(source);
        }

        public MemberCorporationCurrentInfoDetailMobileModelOutput[] newArray(int size) {
            return new MemberCorporationCurrentInfoDetailMobileModelOutput[size];
        }
    }
}
