/*
 * Holds a title, content, button text and an image resource id, and parcels them as three strings
 * followed by an int, read back in that same order.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.output

import android.os.Parcel
import android.os.Parcelable

data class UgiProactiveData(val title: String,
                       val content: String,
                       val buttonText: String,
                       val imageRes: Int) :Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {

        writeString(title)
        writeString(content)
        writeString(buttonText)
        writeInt(imageRes)
    }

    companion object CREATOR : Parcelable.Creator<UgiProactiveData> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The non-null assertions rely on each string having been written non-null, which the
            // non-null properties guarantee.
            UgiProactiveData(
                readString()!!,
                readString()!!,
                readString()!!,
                readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UgiProactiveData>(size)
    }
}
