/*
 * Describes one credit card offer in the overlay list with six nullable strings and parcels them.
 * writeToParcel and createFromParcel use the same six string slots in declaration order with no
 * markers, because writeString already round-trips null.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingCreditCardOverlayListOutput(
        var groupType: String? = null,
        var productNum: String? = null,
        var productName: String? = null,
        var productDescription: String? = null,
        var cardImage: String? = null,
        var advantageQuantityType: String? = null
) : BaseGsonOutput(), Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is groupType, productNum, productName, productDescription, cardImage,
     * advantageQuantityType. The reader passes six readString results positionally to the
     * constructor, so swapping two lines would swap those values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupType)
        dest.writeString(productNum)
        dest.writeString(productName)
        dest.writeString(productDescription)
        dest.writeString(cardImage)
        dest.writeString(advantageQuantityType)
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingCreditCardOverlayListOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingCreditCardOverlayListOutput {
            // Kotlin evaluates the arguments left to right, which is what ties each readString
            // call to the matching constructor parameter.
            return DigitalCrossSellingCreditCardOverlayListOutput(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingCreditCardOverlayListOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditCardOverlayListOutput> = ParcelCreator()
    }
}
