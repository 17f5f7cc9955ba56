/*
 * Carries two rule texts for an advantage, filled by Gson, and parcels them as two strings in a
 * fixed order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingTermsOfUseMobileOutput(
    var advantageDefinitionRules: String?=null,
    var advantageChargeBackRules: String?=null
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // createFromParcel reads the first string into advantageDefinitionRules, so swapping these
        // writes would swap the fields.
        writeString(advantageDefinitionRules)
        writeString(advantageChargeBackRules)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingTermsOfUseMobileOutput> {
        /**
         * A null written by writeString reads back as null, so unset rules survive the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingTermsOfUseMobileOutput(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DigitalCrossSellingTermsOfUseMobileOutput?> = arrayOfNulls(size)
    }
}
