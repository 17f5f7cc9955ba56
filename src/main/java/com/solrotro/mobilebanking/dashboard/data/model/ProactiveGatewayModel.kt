/*
 * Wraps an optional proactive id in a parcel format that keeps null distinct from every number.
 */
package com.solrotro.mobilebanking.dashboard.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProactiveGatewayModel(
    var proactiveId: Int? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        proactiveId = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A present id is written as a 1 flag followed by the value; null is written as a single 0
        dest.writeInt(proactiveId?.apply { dest.writeInt(1) } ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProactiveGatewayModel> {
            override fun createFromParcel(parcel: Parcel): ProactiveGatewayModel {
                return ProactiveGatewayModel(parcel)
            }

            override fun newArray(size: Int): Array<ProactiveGatewayModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
