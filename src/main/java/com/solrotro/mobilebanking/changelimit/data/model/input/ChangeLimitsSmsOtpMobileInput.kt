/*
 * Bundles a new limit and a limit type code into a Parcelable. writeToParcel writes the amount and
 * then the code, and CREATOR rebuilds the object by reading in that same order.
 */
package com.solrotro.mobilebanking.changelimit.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.math.BigDecimal

data class ChangeLimitsSmsOtpMobileInput (
    var newLimit: BigDecimal,
    var limitTypeCode: String
) : BaseGsonInput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If this order changes, the read order in createFromParcel must change with it. Otherwise
        // the cast to BigDecimal fails or the fields come back swapped.
        parcel.writeSerializable(newLimit)
        parcel.writeString(limitTypeCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChangeLimitsSmsOtpMobileInput> {

        override fun createFromParcel(parcel: Parcel): ChangeLimitsSmsOtpMobileInput {
            return ChangeLimitsSmsOtpMobileInput(
                newLimit = parcel.readSerializable() as BigDecimal,
                limitTypeCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChangeLimitsSmsOtpMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
