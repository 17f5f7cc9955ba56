/*
 * Carries one optional description string and moves it through a Parcel so it can be handed
 * between Android components. writeToParcel writes that string, and the separate creator reads it
 * back from the same position.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingOfferCheckAdvantageMobileOutput(
        var advantageDescription: String? = null
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(advantageDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingOfferCheckAdvantageMobileOutput> = CheckAdvantageMobileOutputCreator()
    }
}

class CheckAdvantageMobileOutputCreator : Parcelable.Creator<DigitalCrossSellingOfferCheckAdvantageMobileOutput> {
    /**
     * A null description round-trips as null, because readString returns null where writeString
     * wrote null; only the Parcel itself must be non-null.
     */
    override fun createFromParcel(source: Parcel?) = DigitalCrossSellingOfferCheckAdvantageMobileOutput(source!!.readString())

    override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingOfferCheckAdvantageMobileOutput>(size)
}
