/*
 * Holds one limit's type code, nested LimitTypeOutput, string-valued base, top, usable and daily
 * amounts, a change flag and a BigDecimal min/max pair, and carries it between Android components
 * as a Parcelable. writeToParcel writes the fields in constructor order, delegating the nested
 * type to its own writeToParcel, and CREATOR reads them back in that same order, so the two lists
 * must change together.
 */
package com.solrotro.pfm.output.common

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.settings.limits.LimitTypeOutput
import java.math.BigDecimal

data class LimitInfoMobileOutput(
    val limitTypeCode: String,
    val limitType: LimitTypeOutput,
    val baseLimit: String,
    val topLimit: String,
    val usableLimit: String,
    val dailyLimit: String,
    val changeLimitActive: Boolean,
    val minLimit: BigDecimal,
    val maxLimit: BigDecimal
) : BaseGsonOutput(), Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LimitInfoMobileOutput> =
            LimitInfoMobileOutputCreator()
    }

    class LimitInfoMobileOutputCreator : Parcelable.Creator<LimitInfoMobileOutput> {

        /**
         * Reads are positional and mirror writeToParcel; a null string written earlier makes !!
         * throw, and a slot not holding a BigDecimal fails the cast.
         */
        override fun createFromParcel(parcel: Parcel) =
            LimitInfoMobileOutput(
                parcel.readString()!!,
                LimitTypeOutput.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal
            )

        override fun newArray(size: Int): Array<LimitInfoMobileOutput?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(limitTypeCode)
        limitType.writeToParcel(out, flags)
        out.writeString(baseLimit)
        out.writeString(topLimit)
        out.writeString(usableLimit)
        out.writeString(dailyLimit)
        // The flag is sent as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (changeLimitActive) 1 else 0)
        out.writeSerializable(this.minLimit)
        out.writeSerializable(this.maxLimit)
    }
}
