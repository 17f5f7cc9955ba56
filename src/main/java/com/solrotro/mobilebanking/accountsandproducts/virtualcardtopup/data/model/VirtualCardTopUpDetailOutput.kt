/*
 * Holds a virtual card top-up detail result (a flag, a list of OutputMobileData items, a status
 * code and a header) and copies it into and out of a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: the flag as an int, the list size and then
 * each item, the status string, and last the header's own fields.
 */
package com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.OutputMobileData

data class VirtualCardTopUpDetailOutput(var hasNoVirtualCardTopUpDefinition: Boolean, var topUpDetailInfo: List<OutputMobileData>, var statusCode: String, var header: VirtualCardTopUpDetailHeaderOutput) : BaseGsonOutput(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt((if (hasNoVirtualCardTopUpDefinition) 1 else 0))
            // The count goes first so createFromParcel knows how many items to read; an empty list
            // writes 0 and reads back empty.
            writeInt(topUpDetailInfo.size)
            topUpDetailInfo.forEach {
                parcel.writeParcelable(it, flags)
            }
            writeString(statusCode)
            header.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VirtualCardTopUpDetailOutput> {
        override fun createFromParcel(source: Parcel): VirtualCardTopUpDetailOutput {
            val hasNoVirtualCardTopUpDefinition = source.readInt() != 0
            val topUpDetailInfoSize = source.readInt()
            val topUpDetailInfo = ArrayList<OutputMobileData>(topUpDetailInfoSize)
            for (i in 0 until topUpDetailInfoSize) {
                topUpDetailInfo.add(source.readParcelable(VirtualCardTopUpDetailOutput::class.java.classLoader))
            }
            // Arguments are evaluated left to right, so the status string is read before the
            // header, matching the write order.
            return VirtualCardTopUpDetailOutput(hasNoVirtualCardTopUpDefinition, topUpDetailInfo, source.readString()!!, VirtualCardTopUpDetailHeaderOutput.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<VirtualCardTopUpDetailOutput?> {
            return arrayOfNulls(size)
        }

    }
}
