/*
 * Holds one credential entry of four nullable strings and parcels them in the order key, label,
 * mandatory, value, which the creator reads back in that same order.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class ConsentCredentials(val key: String? = null,val label: String? = null,
                              val mandatory: String? = null, val value: String? = null) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(mandatory)
        parcel.writeString(value)
    }

    class ConsentCredentialsCreator : Parcelable.Creator<ConsentCredentials> {
        /**
         * The entry has no length prefix, so a reader nested inside another parcel, such as
         * Consent's list, must consume exactly these four strings or every later read drifts.
         */
        override fun createFromParcel(parcel: Parcel): ConsentCredentials {
            val key:String? = parcel.readString()
            val label:String? = parcel.readString()
            val mandatory:String? = parcel.readString()
            val value:String? = parcel.readString()
            return ConsentCredentials(key, label, mandatory, value)
        }

        override fun newArray(size: Int): Array<ConsentCredentials?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentCredentials> = ConsentCredentialsCreator()
    }
}
