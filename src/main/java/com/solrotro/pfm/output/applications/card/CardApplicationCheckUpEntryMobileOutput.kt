/*
 * Wraps the single web URL returned for a card application check-up entry so it can be passed
 * between Android components as a Parcelable.
 */
package com.solrotro.pfm.output.applications.card

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class CardApplicationCheckUpEntryMobileOutput(val arkWebUrl: String): BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(arkWebUrl)
    }

    companion object CREATOR : Parcelable.Creator<CardApplicationCheckUpEntryMobileOutput> {
        /**
         * The !! assumes the parcel was produced by writeToParcel with its non-null URL. A parcel
         * yielding null here throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = CardApplicationCheckUpEntryMobileOutput(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CardApplicationCheckUpEntryMobileOutput>(size)
    }
}
