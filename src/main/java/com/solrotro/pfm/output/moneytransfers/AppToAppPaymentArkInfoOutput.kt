/*
 * Carries six values for an app-to-app payment page and lets Android pass them between components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, since a parcel stores values by position and not by name.
 */
package com.solrotro.pfm.output.moneytransfers

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class AppToAppPaymentArkInfoOutput(
    val arkPageUrl: String,
    val clientId: String,
    val consentId: String?,
    val deviceFirstLoginInstanceId: String,
    val loginType: String,
    val buttonRedirectionEnabled: Boolean,
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.arkPageUrl)
        out.writeString(this.clientId)
        // consentId is the only nullable field; writeString accepts null here and the matching
        // read keeps it without a !! check.
        out.writeString(this.consentId)
        out.writeString(this.deviceFirstLoginInstanceId)
        out.writeString(this.loginType)
        // The boolean is stored as 1 for true and 0 for false, and the reader treats any nonzero
        // int as true.
        out.writeInt(if (this.buttonRedirectionEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppToAppPaymentArkInfoOutput> =
            object : Parcelable.Creator<AppToAppPaymentArkInfoOutput> {
                override fun createFromParcel(parcel: Parcel): AppToAppPaymentArkInfoOutput =
                    AppToAppPaymentArkInfoOutput(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<AppToAppPaymentArkInfoOutput?> =
                    arrayOfNulls(size)
            }
    }
}
