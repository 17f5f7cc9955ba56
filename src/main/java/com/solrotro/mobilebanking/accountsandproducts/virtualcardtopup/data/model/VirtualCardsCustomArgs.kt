/*
 * Carries a process type and the available limits of the main and virtual cards as a Parcel. The
 * string is written first, then both BigDecimal values through Java serialization, and
 * createFromParcel reads them back in that order, casting each to BigDecimal.
 */
package com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class VirtualCardsCustomArgs(
        var processType: String,
        var mainCardAvailableLimit: BigDecimal,
        var virtualCardAvailableLimit: BigDecimal) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(processType)
        parcel.writeSerializable(mainCardAvailableLimit)
        parcel.writeSerializable(virtualCardAvailableLimit)
    }

    companion object CREATOR : Parcelable.Creator<VirtualCardsCustomArgs> {
        override fun createFromParcel(source: Parcel): VirtualCardsCustomArgs {
            // Argument order matters here: the first serialized value read is the main card limit
            // and the second is the virtual card limit.
            return VirtualCardsCustomArgs(source.readString()!!,
                    source.readSerializable() as BigDecimal,
                    source.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<VirtualCardsCustomArgs?> {
            return arrayOfNulls(size)
        }
    }
}
