/*
 * Holds a new limit amount and a limit type code and moves them through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.solrotro.mobilebanking.changelimit.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.math.BigDecimal

data class ChangeLimitsConfirmMobileInput (
    var newLimit: BigDecimal,
    var limitTypeCode: String
): BaseGsonInput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first, so createFromParcel reads it first. Serializable keeps the BigDecimal's
        // scale, so 100.50 comes back as 100.50 and not as 100.5.
        parcel.writeSerializable(newLimit)
        parcel.writeString(limitTypeCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChangeLimitsConfirmMobileInput> {

        override fun createFromParcel(parcel: Parcel): ChangeLimitsConfirmMobileInput {
            // The !! throws NullPointerException if the string slot holds null.
            return ChangeLimitsConfirmMobileInput(
                newLimit = parcel.readSerializable() as BigDecimal,
                limitTypeCode = parcel.readString()!!

            )
        }

        override fun newArray(size: Int): Array<ChangeLimitsConfirmMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
