/*
 * Holds a relation type string and a list of TagMobileOutput entries. Gson fills it, and it is
 * passed as a Parcelable. writeToParcel writes the base fields, then relationType, then the list,
 * and the protected parcel constructor reads them back in that same order. companyList has no
 * default and can be null. writeTypedList writes a null list as null, and createTypedArrayList
 * reads it back as null.
 */
package com.solrotro.pfm.output.accountbalances;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

public class CorporateCompanyListMobileModelOutput extends BaseGsonOutput implements Parcelable {

    public String                           relationType;
    public List<TagMobileOutput>            companyList;

    public CorporateCompanyListMobileModelOutput() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);

        dest.writeString(relationType);
        // Each element is written through its own writeToParcel, so TagMobileOutput must read its
        // fields back in the same order for the list to round-trip.
        dest.writeTypedList(companyList);

    }

    protected CorporateCompanyListMobileModelOutput(Parcel in) {
        super.readFromParcel(in);

        this.relationType = in.readString();
        this.companyList = in.createTypedArrayList(TagMobileOutput.CREATOR);

    }

    /**
     * Rebuilds an instance from a parcel through the protected constructor; newArray only
     * allocates an array.
     */
    public static final Parcelable.Creator<CorporateCompanyListMobileModelOutput> CREATOR = new Parcelable.Creator() {
                                                                                             @Override
                                                                                             public CorporateCompanyListMobileModelOutput createFromParcel(Parcel in) {
                                                                                                 return new CorporateCompanyListMobileModelOutput(
                                                                                                       in);
                                                                                             }

                                                                                             @Override
                                                                                             public CorporateCompanyListMobileModelOutput[] newArray(int size) {
                                                                                                 return new CorporateCompanyListMobileModelOutput[size];
                                                                                             }
                                                                                         };

}
