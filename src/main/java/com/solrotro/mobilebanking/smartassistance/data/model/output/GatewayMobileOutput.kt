/*
 * Response model holding nullable long and short messages, made Parcelable by writing both strings
 * in a fixed order.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class GatewayMobileOutput(
    var longMessage: String? = null,
    var shortMessage: String? = null
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(longMessage)
        parcel.writeString(shortMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GatewayMobileOutput> {
        override fun createFromParcel(parcel: Parcel): GatewayMobileOutput {
            // Kotlin evaluates arguments left to right, so the first string read becomes
            // longMessage, matching the write order, and a null that was written comes back as
            // null.
            return GatewayMobileOutput(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GatewayMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
