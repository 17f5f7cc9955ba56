/*
 * A Parcelable quick action item that adds an icon string and a count to QuickActionButtonOutput.
 */
package com.solrotro.mobilebanking.personalizedquickactions.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.output.dashboard.QuickActionButtonOutput

data class PersonalizedQuickActionItemOutput(val qaIcon: String,
                                             val count: Int) : QuickActionButtonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The icon is written before the count, which is the order createFromParcel reads them
            // back in, and a null icon on read fails the !! check.
            writeString(qaIcon)
            writeInt(count)
        }
    }

    companion object CREATOR : Parcelable.Creator<PersonalizedQuickActionItemOutput> {

        override fun createFromParcel(parcel: Parcel) =
            PersonalizedQuickActionItemOutput(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<PersonalizedQuickActionItemOutput>(size)
    }
}
