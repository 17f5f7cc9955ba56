/*
 * Holds packedExplText and packetCmRecordType as a data class extending BaseGsonOutput, made
 * Parcelable by writing the two strings in declaration order.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class PacketDetailListLineOutput (var packedExplText: String,var packetCmRecordType:String) : BaseGsonOutput(), Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packedExplText)
        parcel.writeString(packetCmRecordType)
    }

    companion object CREATOR : Parcelable.Creator<PacketDetailListLineOutput> {
        override fun createFromParcel(parcel: Parcel): PacketDetailListLineOutput {
            // Reads both strings in the order they were written, because a Parcel stores no field
            // names and order is the only link between writer and reader; !! throws on a null
            // string.
            return PacketDetailListLineOutput(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PacketDetailListLineOutput?> {
            return arrayOfNulls(size)
        }
    }
}
