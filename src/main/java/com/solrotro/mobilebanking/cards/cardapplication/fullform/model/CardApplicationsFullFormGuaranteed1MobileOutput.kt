/*
 * Carries the card product info and header texts for the first guaranteed full-form step as a
 * Parcelable, so it can move between Android components. writeToParcel and ParcelableCreator must
 * handle the fields in the same order.
 */
package com.solrotro.mobilebanking.cards.cardapplication.fullform.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.applications.card.BaseCardApplicationsFullFormMobileOutput
import com.solrotro.pfm.output.productinfocard.ProductInfoCardOutput

data class CardApplicationsFullFormGuaranteed1MobileOutput(
        val productInfoCardOutput: ProductInfoCardOutput,
        val infoHeader: String,
        val infoDesc: String,
        val hasAccountTL: Boolean
) : BaseCardApplicationsFullFormMobileOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written as productInfoCardOutput, infoHeader, infoDesc, hasAccountTL, and
        // createFromParcel reads them back in that order, so reordering one side corrupts the
        // restore.
        parcel.writeParcelable(productInfoCardOutput, flags)
        parcel.writeString(infoHeader)
        parcel.writeString(infoDesc)
        // The flag is written as 1 or 0, and any non-zero int is read back as true.
        parcel.writeInt((if (hasAccountTL) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardApplicationsFullFormGuaranteed1MobileOutput> = ParcelableCreator()
    }

    class ParcelableCreator : Parcelable.Creator<CardApplicationsFullFormGuaranteed1MobileOutput> {

        /**
         * The !! asserts throw if the parcel holds null for the product info or either string,
         * because the constructor takes only non-null values.
         */
        override fun createFromParcel(parcel: Parcel): CardApplicationsFullFormGuaranteed1MobileOutput {
            return CardApplicationsFullFormGuaranteed1MobileOutput(
                    productInfoCardOutput = parcel.readParcelable<ProductInfoCardOutput>(CardApplicationsFullFormGuaranteed1MobileOutput::class.java.classLoader)!!,
                    infoHeader = parcel.readString()!!,
                    infoDesc = parcel.readString()!!,
                    hasAccountTL = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardApplicationsFullFormGuaranteed1MobileOutput?> {
            return arrayOfNulls(size)
        }
    }

}
