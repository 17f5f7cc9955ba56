/*
 * Holds the result of a card selection step: a required advantage, optional terms of use and an
 * active flag, written to the Parcel in that order. The advantage is non-nullable, so it gets no
 * presence marker and its data starts the parcel. The terms of use get a 0/1 marker, and the flag
 * is one int.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingOfferSelectCardMobileOutput(
        val advantage: DigitalCrossSellingOfferAdvantageMobileOutput,
        var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null,
        var termsOfUseActive: Boolean = false
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        advantage.writeToParcel(out, flags)

        if (termsOfUse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            termsOfUse?.writeToParcel(out, flags)
        }

        out.writeInt(if (termsOfUseActive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingOfferSelectCardMobileOutput> {
        /**
         * The arguments mirror writeToParcel: the advantage data is read before the terms-of-use
         * marker, and the flag's int is read last.
         */
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingOfferSelectCardMobileOutput {
            return DigitalCrossSellingOfferSelectCardMobileOutput(
                    DigitalCrossSellingOfferAdvantageMobileOutput.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingOfferSelectCardMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
