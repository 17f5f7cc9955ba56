/*
 * Wraps a single product type string and writes it to a Parcel as that one string, with no
 * presence marker.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingOfferProductMobileOutput(var productType: String) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productType)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingOfferProductMobileOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingOfferProductMobileOutput {
            // productType is non-nullable, so if readString returns null here, the !! throws a
            // NullPointerException.
            return DigitalCrossSellingOfferProductMobileOutput(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingOfferProductMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
