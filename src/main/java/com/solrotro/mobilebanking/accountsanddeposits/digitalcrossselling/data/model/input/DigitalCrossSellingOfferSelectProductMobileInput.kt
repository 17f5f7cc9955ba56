/*
 * Holds a list of product strings, an optional bill count and a credit card product number, and
 * flattens them into a Parcel; createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingOfferSelectProductMobileInput(
    var products: List<String>? = null, var selectedBillCount: Int? = null,
    var creditCardProductNum: String? = null
) : BaseGsonInput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(this.products)
        // Presence flag, followed by the value when present
        val billCount = this.selectedBillCount
        if (billCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For a count of 3 the parcel gets 1 then 3; for null it gets only 0, so the reader
            // takes a second int only after a nonzero flag.
            dest.writeInt(billCount)
        }
        dest.writeString(this.creditCardProductNum)
    }

    companion object CREATOR :
        Parcelable.Creator<DigitalCrossSellingOfferSelectProductMobileInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingOfferSelectProductMobileInput {
            // Arguments are evaluated left to right, which matches the write order of list, flag,
            // optional count, then string.
            return DigitalCrossSellingOfferSelectProductMobileInput(
                parcel.createStringArrayList(), if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingOfferSelectProductMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
