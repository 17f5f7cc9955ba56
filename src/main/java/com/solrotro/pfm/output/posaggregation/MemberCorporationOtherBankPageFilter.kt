/*
 * Holds a page request filter of three nullable strings: currency name, bank EFT code and page. It
 * extends BaseGsonInput and can also be passed through an Android Parcel. The page is kept as
 * text, not as a number.
 */
package com.solrotro.pfm.output.posaggregation

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

class MemberCorporationOtherBankPageFilter (
    var currencyName:String? = null, 
    var bankEftCode:String? = null, 
    var page:String? = null) : BaseGsonInput(), Parcelable{
    /**
     * Reads the three strings in the same order writeToParcel writes them, and a null string comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyName)
        parcel.writeString(bankEftCode)
        parcel.writeString(page)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberCorporationOtherBankPageFilter> {
        override fun createFromParcel(parcel: Parcel): MemberCorporationOtherBankPageFilter {
            return MemberCorporationOtherBankPageFilter(parcel)
        }

        override fun newArray(size: Int): Array<MemberCorporationOtherBankPageFilter?> {
            return arrayOfNulls(size)
        }
    }
}
