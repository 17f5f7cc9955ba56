/*
 * Bundles currency options, per-provider POS aggregation results and communication text and email
 * so they can be carried in a Parcel. The two lists use different encodings. currencyTypeList
 * elements go through writeParcelable, which stores a class name that readParcelable resolves.
 * Provider entries are written by calling their writeToParcel directly and read back through the
 * provider CREATOR, so no class name is stored for them. arkPageCanBeShown is stored as a presence
 * int, followed by a value int when it is set.
 */
package com.solrotro.pfm.output.posaggregation

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData
import java.util.ArrayList

class PosAggregationOtherBanksPosListOutput(
    val currencyTypeList: ArrayList<ComboOutputData> = arrayListOf(),
    val posAggregationWithProviderListOutputs: ArrayList<PosAggregationWithProviderListOutputs> = arrayListOf(),
    var arkPageCanBeShown: Boolean? = null,
    var communicationInfoText: String? = null,
    var communicationEmailAddress: String? = null
) : BaseGsonOutput(), Parcelable {

    constructor(parcel: Parcel) : this(
        arrayListOf<ComboOutputData>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable(PosAggregationOtherBanksPosListOutput::class.java.classLoader))
            }
        },
        arrayListOf<PosAggregationWithProviderListOutputs>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // This reads the provider fields with no class header, matching the direct
                // writeToParcel call in the write loop.
                add(PosAggregationWithProviderListOutputs.CREATOR.createFromParcel(parcel))
            }
        },
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currencyTypeList.size)
        currencyTypeList.map {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(posAggregationWithProviderListOutputs.size)
        posAggregationWithProviderListOutputs.map {
            it.writeToParcel(parcel, flags)
        }
        // The inner writeInt(1) runs before the outer writeInt receives its argument. As a result,
        // true writes 1 then 1, false writes 1 then 0, and null writes a single 0, which matches
        // the read in the constructor.
        parcel.writeInt(
            when (val value = arkPageCanBeShown) {
                null -> 0
                else -> {
                    parcel.writeInt(1)
                    if (value) 1 else 0
                }
            }
        )
        parcel.writeString(communicationInfoText)
        parcel.writeString(communicationEmailAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosAggregationOtherBanksPosListOutput> {
        override fun createFromParcel(parcel: Parcel): PosAggregationOtherBanksPosListOutput {
            return PosAggregationOtherBanksPosListOutput(parcel)
        }

        override fun newArray(size: Int): Array<PosAggregationOtherBanksPosListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
