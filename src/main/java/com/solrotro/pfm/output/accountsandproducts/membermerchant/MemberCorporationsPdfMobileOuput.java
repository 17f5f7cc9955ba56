/*
 * Carries one string, memberAccountSummaryPdfData, and makes it Parcelable so Android components
 * can pass it to each other. writeToParcel writes that string, and CREATOR rebuilds an object from
 * a Parcel through the protected constructor, which reads it back.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class MemberCorporationsPdfMobileOuput extends BaseGsonOutput implements Parcelable
{
	public String memberAccountSummaryPdfData;
	
	protected MemberCorporationsPdfMobileOuput(Parcel in) {
        // Reads must follow the order of the writes in writeToParcel. Adding a field means writing
        // and reading it at the same position in both.
        memberAccountSummaryPdfData = in.readString();
    }

    public MemberCorporationsPdfMobileOuput() {
    }
    
	
	@Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(memberAccountSummaryPdfData);
    }
    
	@Override
    public int describeContents() {
        // Zero marks the parcel as holding no file descriptors, which fits a single string.
        return 0;
    }

    public static final Creator<MemberCorporationsPdfMobileOuput> CREATOR = new Creator<MemberCorporationsPdfMobileOuput>() {
        @Override
        public MemberCorporationsPdfMobileOuput createFromParcel(Parcel in) {
            return new MemberCorporationsPdfMobileOuput(in);
        }

        @Override
        public MemberCorporationsPdfMobileOuput[] newArray(int size) {
            return new MemberCorporationsPdfMobileOuput[size];
        }
    };

}
