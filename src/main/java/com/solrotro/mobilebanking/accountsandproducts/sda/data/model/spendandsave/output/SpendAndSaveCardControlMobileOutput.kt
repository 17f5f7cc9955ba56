/*
 * Holds two savings limits and a list of rate options, and lets them pass through an Android
 * Parcel. writeToParcel writes the fields in a fixed order: each BigDecimal as a Serializable,
 * then the list size, then each entry as a Parcelable. The private constructor must read them back
 * in that same order.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.spendandsave.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

import java.math.BigDecimal

data class SpendAndSaveCardControlMobileOutput(
    val maxSavingAmount: BigDecimal,
    val maxBankSavingAmount: BigDecimal,
    val rateList: List<ComboOutputData>
) : BaseGsonOutput(), Parcelable {

    /**
     * The casts only hold if the first two values in the parcel are the BigDecimals written by
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        arrayListOf<ComboOutputData>().apply {
            // The count comes first so the loop knows how many entries follow; a size of 0 yields
            // an empty list with no further reads.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable(SpendAndSaveCardControlMobileOutput::class.java.classLoader))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(maxSavingAmount)
        parcel.writeSerializable(maxBankSavingAmount)
        parcel.writeInt(rateList.size)
        rateList.forEach {
            parcel.writeParcelable(it, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Android finds this CREATOR to rebuild instances through the private Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SpendAndSaveCardControlMobileOutput> {
        override fun createFromParcel(parcel: Parcel): SpendAndSaveCardControlMobileOutput {
            return SpendAndSaveCardControlMobileOutput(parcel)
        }

        override fun newArray(size: Int): Array<SpendAndSaveCardControlMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
