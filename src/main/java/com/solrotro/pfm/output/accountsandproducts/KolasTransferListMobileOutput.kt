/*
 * Holds five nullable strings and parcels them as five strings in declaration order. Every field
 * may be null, so createFromParcel passes each readString result on as is, without !!.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class KolasTransferListMobileOutput( val systemRefNo:String?,
                                            val addressType:String?,
                                            val addressValue:String?,
                                            val addressValueFormatted:String?,
                                            val itemValue:String?
) : BaseGsonOutput(), Parcelable{
    companion object CREATOR : Parcelable.Creator<KolasTransferListMobileOutput> {
        /**
         * The five reads must follow the order that writeToParcel uses. Because all the fields are
         * strings, swapping two writes would swap the fields without any error.
         */
        override fun createFromParcel(parcel: Parcel) = KolasTransferListMobileOutput(
                                                                                    parcel.readString(),
                                                                                    parcel.readString(),
                                                                                    parcel.readString(),
                                                                                    parcel.readString(),
                                                                                    parcel.readString()
                                                                                    )

        override fun newArray(size: Int) = arrayOfNulls<KolasTransferListMobileOutput>(size)
    }

    /**
     * None of the fields holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents() =0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null field is written as a null string and comes back as null in createFromParcel.
        out.writeString(systemRefNo)
        out.writeString(addressType)
        out.writeString(addressValue)
        out.writeString(addressValueFormatted)
        out.writeString(itemValue)
    }
}
