/*
 * Holds the change-limits page data, which is the daily and SMS OTP limits (raw BigDecimal values
 * plus formatted strings), several availability flags, a page title and a check-enabled flag.
 * writeToParcel and createFromParcel must walk the fields in the same order. Each nullable Boolean
 * uses a presence int followed, when present, by a value int, so one field takes one or two ints.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

data class ChangeLimitsMobileOutput(

        val dailyLimit: BigDecimal?,

        val dailyLimitFormatted: String?,

        val smsOtpLimit: BigDecimal?,

        val smsOtpLimitFormatted: String?,

        val smsOtpAvailable: Boolean?,

        val nfcAvailable: Boolean?,

        val smsNfcAvailable: Boolean?,

        val dailyMaxWrongNfcFlag: Boolean?,

        val pageTitle: String?,

        val smsOtpLimitCheckEnabled: Boolean?

) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so adding, removing or moving a
     * field on one side without the other shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        // BigDecimal goes through Java serialization, and a null limit is written as a null
        // serializable.
        out.writeSerializable(dailyLimit)

        out.writeString(dailyLimitFormatted)

        out.writeSerializable(smsOtpLimit)

        out.writeString(smsOtpLimitFormatted)

        // This is the nullable Boolean pattern. The inner writeInt(1) runs first as a presence
        // marker, then the outer call writes 1 or 0. Null writes only a single 0, so true gives
        // [1, 1] and null gives [0].
        out.writeInt(smsOtpAvailable?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)

        out.writeInt(nfcAvailable?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)

        out.writeInt(smsNfcAvailable?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)

        out.writeInt(dailyMaxWrongNfcFlag?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)

        // pageTitle sits between the two groups of Boolean flags, and createFromParcel reads it at
        // the same position.
        out.writeString(pageTitle)

        out.writeInt(smsOtpLimitCheckEnabled?.let {
            out.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeLimitsMobileOutput> =

                object : Parcelable.Creator<ChangeLimitsMobileOutput> {

                    override fun createFromParcel(parcel: Parcel): ChangeLimitsMobileOutput {
                        // The named arguments are evaluated in the order written, which is the
                        // order the parcel is consumed, so it must stay identical to
                        // writeToParcel.
                        return ChangeLimitsMobileOutput(
                                dailyLimit = parcel.readSerializable() as BigDecimal?,
                                dailyLimitFormatted = parcel.readString(),
                                smsOtpLimit = parcel.readSerializable() as BigDecimal?,
                                smsOtpLimitFormatted = parcel.readString(),
                                smsOtpAvailable = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    // The value int is read only after a nonzero presence marker.
                                    // Any nonzero value decodes as true.
                                    parcel.readInt() != 0
                                },
                                nfcAvailable = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt() != 0
                                },
                                smsNfcAvailable = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt() != 0
                                },
                                dailyMaxWrongNfcFlag = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt() != 0
                                },
                                pageTitle = parcel.readString(),
                                smsOtpLimitCheckEnabled = if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt() != 0
                                }
                        )
                    }

                    override fun newArray(size: Int): Array<ChangeLimitsMobileOutput?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
