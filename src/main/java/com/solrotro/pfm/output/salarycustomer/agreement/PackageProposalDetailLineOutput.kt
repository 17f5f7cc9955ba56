/*
 * Holds a channelCode and channelText pair as a data class extending BaseGsonOutput, and makes it
 * Parcelable by writing both strings in field order.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class PackageProposalDetailLineOutput(
    var channelCode: String,
    var channelText: String
) : BaseGsonOutput(), Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelCode)
        parcel.writeString(channelText)
    }

    companion object CREATOR : Parcelable.Creator<PackageProposalDetailLineOutput> {
        override fun createFromParcel(parcel: Parcel): PackageProposalDetailLineOutput {
            // Reads the strings back in the order writeToParcel wrote them, code first; swapping
            // either side would silently exchange the two fields, and !! throws if a null string
            // is read.
            return PackageProposalDetailLineOutput(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PackageProposalDetailLineOutput?> {
            return arrayOfNulls(size)
        }
    }
}
