/*
 * Moves five BigDecimal amounts through a Parcel. writeToParcel writes each value with Java
 * serialization in declaration order, and ParcelCreator reads them back in the same order and
 * casts each one to BigDecimal, so the write and read sequences must stay aligned.
 */
package com.solrotro.pfm.output.applications.digibes.containers

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

class DigiBesTextParamsOutput(
    var minContributionAmount: BigDecimal,
    var contributionShareAmount: BigDecimal,
    var scaledCutRate: BigDecimal,
    var scaledDigibesAmount: BigDecimal,
    var kpAmount: BigDecimal
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the constructor argument order in createFromParcel, because all
        // five fields share one type and a mismatch would swap amounts without any error.
        dest.writeSerializable(minContributionAmount)
        dest.writeSerializable(contributionShareAmount)
        dest.writeSerializable(scaledCutRate)
        dest.writeSerializable(scaledDigibesAmount)
        dest.writeSerializable(kpAmount)
    }

    class ParcelCreator : Parcelable.Creator<DigiBesTextParamsOutput> {
        override fun createFromParcel(source: Parcel): DigiBesTextParamsOutput =
            DigiBesTextParamsOutput(
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal,
                source.readSerializable() as BigDecimal
            )

        override fun newArray(size: Int): Array<DigiBesTextParamsOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigiBesTextParamsOutput> = ParcelCreator()
    }
}
