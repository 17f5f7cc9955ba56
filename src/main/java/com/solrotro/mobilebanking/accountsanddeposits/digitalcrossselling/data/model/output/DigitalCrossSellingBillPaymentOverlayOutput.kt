/*
 * Wraps a list of bill entries for the overlay and parcels it as one unit. writeToParcel writes a
 * presence marker and a count, then lets each entry write its own fields inline. createFromParcel
 * reads the same count and hands the Parcel to the entry's CREATOR for each item. Both sides
 * therefore rely on the entry class keeping its own read and write in step.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable
import java.util.ArrayList

class DigitalCrossSellingBillPaymentOverlayOutput(
    var invoiceList: List<DigitalCrossSellingBillPaymentOverlayListMobileOutput>? = null
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence marker, then size and items
        if (invoiceList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(invoiceList!!.size)
            // Entries are written with no per-item marker, and the element type is non-null, so
            // the reader expects exactly length consecutive entries.
            for (digitalCrossSellingBillPaymentOverlayListMobileOutput in invoiceList!!) {
                digitalCrossSellingBillPaymentOverlayListMobileOutput.writeToParcel(dest, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingBillPaymentOverlayOutput> {
        override fun createFromParcel(source: Parcel): DigitalCrossSellingBillPaymentOverlayOutput {
            // Starts from the default, so a 0 marker leaves invoiceList null instead of an empty
            // list.
            val digitalCrossSellingBillPaymentOverlayOutput =
                DigitalCrossSellingBillPaymentOverlayOutput()
            if (source.readInt() != 0) {
                val length = source.readInt()
                val list = ArrayList<DigitalCrossSellingBillPaymentOverlayListMobileOutput>(length)
                for (i in 0 until length) {
                    list.add(
                        DigitalCrossSellingBillPaymentOverlayListMobileOutput.CREATOR.createFromParcel(
                            source
                        )
                    )
                }
                digitalCrossSellingBillPaymentOverlayOutput.invoiceList = list
            }
            return digitalCrossSellingBillPaymentOverlayOutput
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingBillPaymentOverlayOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingBillPaymentOverlayOutput> = ParcelCreator()
    }
}
