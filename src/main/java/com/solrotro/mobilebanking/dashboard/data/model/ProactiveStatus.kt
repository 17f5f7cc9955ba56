/*
 * Records whether the proactive with a given id is visible, and parcels this as two ints.
 */
package com.solrotro.mobilebanking.dashboard.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProactiveStatus(
    val proactiveId: Int,
    val visible: Boolean
) : Parcelable {

    /**
     * Arguments are positional, so the id must be read before the visibility flag to match
     * writeToParcel. Any non-zero int reads back as visible.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(proactiveId)
        dest.writeInt(if (visible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProactiveStatus> {
            override fun createFromParcel(parcel: Parcel): ProactiveStatus {
                return ProactiveStatus(parcel)
            }

            override fun newArray(size: Int): Array<ProactiveStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

}
