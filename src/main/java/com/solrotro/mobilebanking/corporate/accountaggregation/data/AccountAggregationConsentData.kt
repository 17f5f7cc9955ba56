/*
 * Pairs a label with a value, both optional, as a plain Parcelable without the Gson base class
 * used by the request and response types.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class AccountAggregationConsentData(val label: String? = null, val value: String? = null) : Parcelable {

    /**
     * Label goes first and value second, matching the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)

    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<AccountAggregationConsentData> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationConsentData {
            return AccountAggregationConsentData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AccountAggregationConsentData?> {
            return arrayOfNulls(size)
        }
    }
}
