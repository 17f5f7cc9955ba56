/*
 * Header data for a virtual card top-up detail: the card product name plus virtual-card and
 * main-card available limits. writeToParcel and createFromParcel must keep the same order, the
 * name then the virtual limit then the main limit. The two BigDecimal values travel as
 * Serializable and are cast back on read.
 */
package com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class VirtualCardTopUpDetailHeaderOutput(
    var cardProductName: String,
    var virtualCardAvailableLimit: BigDecimal,
    var mainCardAvailableLimit: BigDecimal
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order is fixed; swapping the two limit writes would silently swap the virtual and
     * main values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardProductName)
        dest.writeSerializable(virtualCardAvailableLimit)
        dest.writeSerializable(mainCardAvailableLimit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VirtualCardTopUpDetailHeaderOutput> {
            override fun createFromParcel(parcel: Parcel): VirtualCardTopUpDetailHeaderOutput {
                return VirtualCardTopUpDetailHeaderOutput(
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<VirtualCardTopUpDetailHeaderOutput?> = arrayOfNulls(size)
        }
    }
}
