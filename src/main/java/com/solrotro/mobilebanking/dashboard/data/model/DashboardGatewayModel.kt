/*
 * Describes the dashboard gateway as a channel type, an expiry date and an optional list of
 * proactive entries, parcelled so the whole tree can be handed between components. The Parcel
 * constructor mirrors writeToParcel field by field and hands each list element to
 * ProactiveGatewayModel's own parcel format.
 */
package com.solrotro.mobilebanking.dashboard.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

const val UGI_CHANNEL_TYPE = "UGI"

data class DashboardGatewayModel(
    var channelType: String = UGI_CHANNEL_TYPE,
    var expireDate: Date,
    var proactives: List<ProactiveGatewayModel>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        channelType = parcel.readString()!!,
        expireDate = parcel.readSerializable() as Date,
        proactives = if (parcel.readInt() != 0)
            Array(parcel.readInt()) { ProactiveGatewayModel.CREATOR.createFromParcel(parcel) }.toMutableList()
        else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelType)
        dest.writeSerializable(expireDate)
        // The list is written as a presence flag, then its size, then each element. For two
        // entries the stream is 1, 2, entry, entry, while null is just 0, which reads back as null
        // rather than as an empty list.
        if (proactives == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(proactives?.size ?: 0)
            proactives?.forEach { proactiveGatewayModel ->
                proactiveGatewayModel.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DashboardGatewayModel> {
            override fun createFromParcel(parcel: Parcel): DashboardGatewayModel {
                return DashboardGatewayModel(parcel)
            }

            override fun newArray(size: Int): Array<DashboardGatewayModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
