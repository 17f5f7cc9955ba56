/*
 * Pairs a new limit amount with a limit type code and carries them through a Parcel. The write
 * order in writeToParcel is the read order in createFromParcel.
 */
package com.solrotro.mobilebanking.changelimit.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.math.BigDecimal

data class ChangeLimitsNfcMobileInput (
    var newLimit: BigDecimal,
    var limitTypeCode: String

) : BaseGsonInput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(newLimit)
        parcel.writeString(limitTypeCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChangeLimitsNfcMobileInput> {

        override fun createFromParcel(parcel: Parcel): ChangeLimitsNfcMobileInput {
            // The serialized value is cast back to BigDecimal, so any other type in that slot
            // fails with ClassCastException. A null string fails on !!.
            return ChangeLimitsNfcMobileInput(
                newLimit = parcel.readSerializable() as BigDecimal,
                limitTypeCode = parcel.readString()!!

            )
        }

        override fun newArray(size: Int): Array<ChangeLimitsNfcMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
