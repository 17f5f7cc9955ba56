/*
 * Holds the confirmation result with optional terms of use and their active flag, and parcels
 * both. The terms are written as a 0 or 1 marker, followed by the nested object's own fields when
 * the marker is 1. The flag follows as 1 for true and 0 for false. createFromParcel reads in the
 * same order, so the marker must come before the nested data.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

import java.io.Serializable

class DigitalCrossSellingConfirmOutput(
        var termsOfUse:DigitalCrossSellingTermsOfUseMobileOutput? = null,
        var termsOfUseActive: Boolean = false
) : BaseTransactionConfirmOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (termsOfUse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            termsOfUse!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (termsOfUseActive) 1 else 0)
    }


    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingConfirmOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingConfirmOutput {

            val termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = if (parcel.readInt() == 0) {
                null
            } else {
                DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(parcel)
            }

            // Any non-zero int reads as true, so the 1 or 0 written above round-trips to the same
            // flag.
            val isTermsOfUseActive = parcel.readInt() != 0
            return DigitalCrossSellingConfirmOutput(termsOfUse, isTermsOfUseActive)
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingConfirmOutput?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingConfirmOutput> = ParcelCreator()
    }
}
