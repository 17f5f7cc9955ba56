/*
 * Wraps one nullable string, arkWebUrl, and passes it through an Android Parcel as a single
 * string.
 */
package com.solrotro.pfm.output.accountsandproducts.loan.vehicleloan

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class VehicleLoanEntryMobileOutput(val arkWebUrl: String?) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only value written. readString in createFromParcel reads it back and returns
        // null when null was written, which the nullable constructor parameter accepts.
        parcel.writeString(arkWebUrl)
    }

    class ParcelCreator : Parcelable.Creator<VehicleLoanEntryMobileOutput> {
        override fun createFromParcel(parcel: Parcel): VehicleLoanEntryMobileOutput {
            return VehicleLoanEntryMobileOutput(parcel.readString())
        }

        override fun newArray(size: Int): Array<VehicleLoanEntryMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VehicleLoanEntryMobileOutput> = ParcelCreator()
    }
}
