/*
 * Holds the data a page needs to show every digital cross-selling form: the default and full
 * offered product lists, an advantage object, selection and bill limits, a card number and
 * optional terms of use. The object travels between Android components as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order and with the same
 * encodings, because a Parcel is a flat positional stream with no field names. The nested output
 * objects are written inline by their own writeToParcel and read back by their own CREATOR.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.pageinitializationparameters

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferAdvantageMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTermsOfUseMobileOutput

import java.io.Serializable

class DigitalCrossSellingAllFormsInitializationParameters(
    var defaultOfferedProducts: List<String> = ArrayList(),
    var allOfferedProducts: List<String> = ArrayList(),
    var advantage: DigitalCrossSellingOfferAdvantageMobileOutput = DigitalCrossSellingOfferAdvantageMobileOutput(),
    var maxSelectableProductCount: Int = 0,
    var billCount: Int = 0,
    var billTags: List<String> = ArrayList(),
    var creditCardNumber: String? = null,
    var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null,
    var termsOfUseActive: Boolean = false,
    var advantageApplicableCardExist: Boolean = false,
) : BaseOutputBean(), Parcelable, Serializable, DigitalCrossSellingInitializationParameters {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(defaultOfferedProducts)
        parcel.writeStringList(allOfferedProducts)
        // advantage is non-null, so it is written inline with no presence flag, and
        // createFromParcel reads it back at the same position.
        advantage.writeToParcel(parcel, flags)
        parcel.writeInt(maxSelectableProductCount)
        parcel.writeInt(billCount)
        parcel.writeStringList(billTags)
        parcel.writeString(creditCardNumber)
        // presence flag, followed by the value when present
        termsOfUse?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        // Booleans are stored as the ints 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (termsOfUseActive) 1 else 0)
        parcel.writeInt(if (advantageApplicableCardExist) 1 else 0)
    }

    companion object CREATOR :
        Parcelable.Creator<DigitalCrossSellingAllFormsInitializationParameters> {
        /**
         * Fields are read in write order; swapping two reads, for example
         * maxSelectableProductCount and billCount, would silently exchange their values.
         */
        override fun createFromParcel(parcel: Parcel) =
            DigitalCrossSellingAllFormsInitializationParameters(
                defaultOfferedProducts = parcel.createStringArrayList(),
                allOfferedProducts = parcel.createStringArrayList(),
                advantage = DigitalCrossSellingOfferAdvantageMobileOutput.CREATOR.createFromParcel(parcel),
                maxSelectableProductCount = parcel.readInt(),
                billCount = parcel.readInt(),
                billTags = parcel.createStringArrayList(),
                creditCardNumber = parcel.readString(),
                termsOfUse = if (parcel.readInt() == 0) null else DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(
                    parcel
                ),
                termsOfUseActive = parcel.readInt() != 0,
                advantageApplicableCardExist = parcel.readInt() != 0,
            )

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingAllFormsInitializationParameters?> =
            arrayOfNulls(size)
    }
}
