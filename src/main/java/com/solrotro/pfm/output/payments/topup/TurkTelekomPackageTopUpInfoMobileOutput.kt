/*
 * Describes one selectable top-up package: its texts, its amount and item value, and a selected
 * flag. It writes those six fields to a Parcel in a fixed order, and createFromParcel reads them
 * back by position.
 */
package com.solrotro.pfm.output.payments.topup

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

data class TurkTelekomPackageTopUpInfoMobileOutput(
        var invoiceText: String? = null,
        var packageNameAmount: String? = null,
        var packageExplanation: String? = null,
        var amount: BigDecimal? = null,
        var itemValue: String? = null,
        var selected: Boolean = false
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(invoiceText)
        out.writeString(packageNameAmount)
        out.writeString(packageExplanation)
        // The amount goes through Java serialization, so a null amount comes back as null and the
        // read value must be cast back to BigDecimal.
        out.writeSerializable(amount)
        out.writeString(itemValue)
        // Selected is non-nullable, so it needs no presence flag. True is written as 1, and any
        // non-zero int reads back as true.
        out.writeInt(if (selected) { 1 } else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurkTelekomPackageTopUpInfoMobileOutput> =
                object : Parcelable.Creator<TurkTelekomPackageTopUpInfoMobileOutput> {
                    // The arguments follow the write order exactly. Reordering either side would
                    // shift every later field, for example reading itemValue where the amount was
                    // written.
                    override fun createFromParcel(parcel: Parcel) = TurkTelekomPackageTopUpInfoMobileOutput(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readSerializable() as BigDecimal?,
                            parcel.readString(),
                            parcel.readInt() != 0
                    )

                    override fun newArray(size: Int): Array<TurkTelekomPackageTopUpInfoMobileOutput?> = arrayOfNulls(size)
                }
    }

    override fun describeContents() = 0
}
