/*
 * Reuses the inherited current-account model as a Parcelable whose parcel carries a single int
 * marker and no field data.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.accountsandproducts.CurrentAccountOpenEntryMobileOutput

import java.io.Serializable

class DigitalCrossSellingCurrentAccountOutput: CurrentAccountOpenEntryMobileOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant 1 is the only value written. createFromParcel reads and discards it, then
        // returns an instance from the no-argument constructor, so the received object holds only
        // what that constructor sets.
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingCurrentAccountOutput?> {
        override fun createFromParcel(source: Parcel): DigitalCrossSellingCurrentAccountOutput {
            source.readInt()
            return DigitalCrossSellingCurrentAccountOutput()
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingCurrentAccountOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCurrentAccountOutput?> = ParcelCreator()
    }
}
