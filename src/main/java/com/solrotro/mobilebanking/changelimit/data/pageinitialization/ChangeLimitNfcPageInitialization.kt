/*
 * Passes a title, an amount and a limit type code to an NFC-read page as a Parcelable, on top of
 * the NfcReadPageInitializationParameters fields.
 */
package com.solrotro.mobilebanking.changelimit.data.pageinitialization

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.common.pageinitializationparameters.NfcReadPageInitializationParameters

import java.math.BigDecimal

data class ChangeLimitNfcPageInitialization(
    val title : String?,
    val amount : BigDecimal,
    val limitTypeCode : String) : NfcReadPageInitializationParameters(), Parcelable {
    override fun describeContents() : Int {
        return 0
    }

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(title)
        // The BigDecimal goes through Java serialization, which keeps its scale. For example,
        // 150.00 comes back as 150.00, not 150.
        parcel.writeSerializable(amount)
        parcel.writeString(limitTypeCode)
    }

    class ParcelCreator : Parcelable.Creator<ChangeLimitNfcPageInitialization> {
        override fun createFromParcel(parcel : Parcel) : ChangeLimitNfcPageInitialization {
            return ChangeLimitNfcPageInitialization(
                parcel.readString(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        override fun newArray(size : Int) : Array<ChangeLimitNfcPageInitialization?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ChangeLimitNfcPageInitialization> = ParcelCreator()
    }
}
