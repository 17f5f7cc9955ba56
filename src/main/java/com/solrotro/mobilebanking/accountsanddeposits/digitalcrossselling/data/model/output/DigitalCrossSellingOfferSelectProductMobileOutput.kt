/*
 * Carries the result of a product selection step, using the same parcel layout as the card
 * selection output. The advantage data comes first with no marker, then a 0/1 marker and the
 * optional terms of use, then the active flag as one int.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

/**
 * advantage is a var here, so it can be replaced after construction. It must stay non-null,
 * because writeToParcel writes it without a marker.
 */
class DigitalCrossSellingOfferSelectProductMobileOutput(
        var advantage: DigitalCrossSellingOfferAdvantageMobileOutput,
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

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingOfferSelectProductMobileOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingOfferSelectProductMobileOutput {
            // With termsOfUse null, the parcel holds the advantage data, then 0, then the flag.
            // This reads the 0 and skips the terms-of-use CREATOR.
            return DigitalCrossSellingOfferSelectProductMobileOutput(
                    DigitalCrossSellingOfferAdvantageMobileOutput.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingOfferSelectProductMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
