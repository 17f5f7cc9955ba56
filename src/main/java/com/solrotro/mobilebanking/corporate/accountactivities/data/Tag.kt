package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A tag the firm put on its account movements (AllAccountsActivitiesOutput.tagList): its code, the
 * name shown in the tag filter, the list item's value and whether the bank marks it chosen.
 */
data class Tag(
    val tagCode: String?,
    val tagName: String?,
    val itemValue: String?,
    val selected: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagCode)
        parcel.writeString(tagName)
        parcel.writeString(itemValue)
        parcel.writeValue(selected)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tag> {
            // Reads in writeToParcel's order.
            override fun createFromParcel(parcel: Parcel): Tag {
                return Tag(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?)
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
