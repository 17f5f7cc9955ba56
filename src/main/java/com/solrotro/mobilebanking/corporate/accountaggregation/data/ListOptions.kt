/*
 * Holds list paging and sorting options as a Parcelable so they can travel in a Bundle or Intent.
 * writeToParcel writes the five fields in declaration order and CREATOR reads them back in that
 * same order, so any change to one sequence must be made in the other.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class ListOptions @JvmOverloads constructor(
    val listDirection: String? = null,
    val orderByFieldNum: Int = 0,
    val scrollAmount: Int = 0,
    val scrollType: String? = null,
    val sortOption: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString carries null itself, so the nullable strings need no presence flag; the Int
        // fields are non-null and default to 0.
        parcel.writeString(listDirection)
        parcel.writeInt(orderByFieldNum)
        parcel.writeInt(scrollAmount)
        parcel.writeString(scrollType)
        parcel.writeString(sortOption)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListOptions> {
        override fun createFromParcel(source: Parcel): ListOptions = ListOptions(
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<ListOptions?> = arrayOfNulls(size)
    }
}
