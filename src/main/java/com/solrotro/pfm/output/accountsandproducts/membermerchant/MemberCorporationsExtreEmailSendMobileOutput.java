/*
 * Carries a single message string and moves it through a Parcel with one writeString and one
 * matching readString.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class MemberCorporationsExtreEmailSendMobileOutput extends BaseGsonOutput implements Parcelable {
    public String message;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString then returns null, so message can arrive null
        // on the receiving side.
        dest.writeString(this.message);
    }

    public MemberCorporationsExtreEmailSendMobileOutput() {
    }

    protected MemberCorporationsExtreEmailSendMobileOutput(Parcel in) {
        this.message = in.readString();
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild the object, and
     * newArray supplies typed arrays of it.
     */
    public static final Creator<MemberCorporationsExtreEmailSendMobileOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberCorporationsExtreEmailSendMobileOutput> {
        ParcelCreator() {
        }

        public MemberCorporationsExtreEmailSendMobileOutput createFromParcel(Parcel source) {
            return new MemberCorporationsExtreEmailSendMobileOutput(source);
        }

        public MemberCorporationsExtreEmailSendMobileOutput[] newArray(int size) {
            return new MemberCorporationsExtreEmailSendMobileOutput[size];
        }
    }
}
