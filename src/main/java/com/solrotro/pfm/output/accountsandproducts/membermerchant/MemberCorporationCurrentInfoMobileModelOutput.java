/*
 * Wraps two display flags and one nested MemberCorporationUsefulSummariesMobileModelOutput, and
 * moves them through a Parcel. The two flags go first as bytes. The nested object is then written
 * as a Parcelable and rebuilt on the read side with that class's class loader.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class MemberCorporationCurrentInfoMobileModelOutput extends BaseGsonOutput implements Parcelable {
    public boolean showBlockageTotal;
    public boolean showUsefulDailySummary;
    public MemberCorporationUsefulSummariesMobileModelOutput usefulSummariesModelOutput;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.showBlockageTotal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showUsefulDailySummary ? (byte) 1 : (byte) 0);
        // writeParcelable records the nested object's class name before its contents, so the
        // reader can find the right CREATOR. A null object is written as a null marker and reads
        // back as null.
        dest.writeParcelable(this.usefulSummariesModelOutput, flags);
    }

    public MemberCorporationCurrentInfoMobileModelOutput() {
    }

    protected MemberCorporationCurrentInfoMobileModelOutput(Parcel in) {
        boolean flag;
        boolean lastFlag = true;
        if (in.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }
        this.showBlockageTotal = flag;
        if (in.readByte() == (byte) 0) {
            lastFlag = false;
        }
        this.showUsefulDailySummary = lastFlag;
        // The nested class's loader is passed so the Parcel can resolve the recorded class name
        // when the data is read in another context.
        this.usefulSummariesModelOutput = (MemberCorporationUsefulSummariesMobileModelOutput) in.readParcelable(MemberCorporationUsefulSummariesMobileModelOutput.class.getClassLoader());
    }

    public static final Creator<MemberCorporationCurrentInfoMobileModelOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationCurrentInfoMobileModelOutput> {
        ParcelCreator() {
        }

        public MemberCorporationCurrentInfoMobileModelOutput createFromParcel(Parcel source) {
            return new MemberCorporationCurrentInfoMobileModelOutput(source);
        }

        public MemberCorporationCurrentInfoMobileModelOutput[] newArray(int size) {
            return new MemberCorporationCurrentInfoMobileModelOutput[size];
        }
    }
}
