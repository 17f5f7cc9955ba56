/*
 * Carries the result of an NFC authentication step for changing limits, which is an
 * authentication-ok flag, the daily wrong-NFC flag and a message, through an Android Parcel. The
 * two nullable Booleans use a presence int plus value int, and the message string follows them.
 * createFromParcel reads the fields in exactly the order writeToParcel writes them.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class ChangeLimitsNFCAuthenticationMobileOutput(

        val authenticationOk: Boolean?,

        val dailyMaxWrongNfcFlag: Boolean?,

        val message: String?

) : BaseTransactionConfirmOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here, authenticationOk, then dailyMaxWrongNfcFlag, then message, must match
     * the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        // The presence marker is written inside let before the outer value int. For example,
        // authenticationOk = false gives [1, 0] and null gives [0].
        out.writeInt(authenticationOk?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)

        out.writeInt(dailyMaxWrongNfcFlag?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)

        // message is written last, and it may be null.
        out.writeString(message)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeLimitsNFCAuthenticationMobileOutput> =

                object : Parcelable.Creator<ChangeLimitsNFCAuthenticationMobileOutput> {

                    override fun createFromParcel(parcel: Parcel): ChangeLimitsNFCAuthenticationMobileOutput {
                        // Each flag first reads its presence int; only when that int is nonzero is
                        // a second int read as the value.
                        return ChangeLimitsNFCAuthenticationMobileOutput(
                                authenticationOk = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt() != 0
                                },
                                dailyMaxWrongNfcFlag = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt() != 0
                                },
                                message = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<ChangeLimitsNFCAuthenticationMobileOutput?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
