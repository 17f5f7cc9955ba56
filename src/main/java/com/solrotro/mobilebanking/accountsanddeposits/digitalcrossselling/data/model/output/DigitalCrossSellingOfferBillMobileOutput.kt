/*
 * Wraps a single int count so it can pass between Android components as a Parcelable.
 * writeToParcel and the creator move that one int in the same position.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingOfferBillMobileOutput (
        var maxSelectableBillCount: Int
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(maxSelectableBillCount)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingOfferBillMobileOutput> = BillMobileOutputCreator()
    }
}

class BillMobileOutputCreator : Parcelable.Creator<DigitalCrossSellingOfferBillMobileOutput> {
    /**
     * The int is restored unchanged, including zero or negative values, because no range check is
     * applied; the source must be non-null.
     */
    override fun createFromParcel(source: Parcel?) = DigitalCrossSellingOfferBillMobileOutput(source!!.readInt())
    override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingOfferBillMobileOutput>(size)
}
