/*
 * Wraps a nullable list of top-up package options and writes it to a Parcel by hand. Each element
 * is written with its own writeToParcel and read back through its CREATOR. The layout is a
 * presence int, then the size, then for each element a presence int followed by that element's
 * fields when it is non-null.
 */
package com.solrotro.pfm.output.payments.topup

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class TurkTelekomPackageTopUpInfoMobileModelOutput(
        var turkTelekomPackageTopUpInfoList: List<TurkTelekomPackageTopUpInfoMobileOutput?>? = null
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        val turkTelekomPackageTopUpInfoList = turkTelekomPackageTopUpInfoList
        // A null list writes a single 0 and nothing else, which the reader turns back into null.
        if (turkTelekomPackageTopUpInfoList == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        out.writeInt(turkTelekomPackageTopUpInfoList.size)
        turkTelekomPackageTopUpInfoList.forEach {
            // Each element gets its own marker so that null entries survive the round trip. For
            // example, the list [a, null] writes 1, 2, 1, a's fields, 0.
            out.writeInt(if (it == null) 0 else 1)
            it?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurkTelekomPackageTopUpInfoMobileModelOutput> =
                object : Parcelable.Creator<TurkTelekomPackageTopUpInfoMobileModelOutput> {
                    // MutableList reads the size, then runs the lambda once per index in order, so
                    // each marker and element is read in the same sequence it was written.
                    override fun createFromParcel(parcel: Parcel) = TurkTelekomPackageTopUpInfoMobileModelOutput(
                            parcel.readInt().let { if (it == 0) null else MutableList(parcel.readInt()) { if (parcel.readInt() == 0) null else TurkTelekomPackageTopUpInfoMobileOutput.CREATOR.createFromParcel(parcel) } }
                    )

                    override fun newArray(size: Int): Array<TurkTelekomPackageTopUpInfoMobileModelOutput?> = arrayOfNulls(size)
                }
    }

    override fun describeContents() = 0
}
