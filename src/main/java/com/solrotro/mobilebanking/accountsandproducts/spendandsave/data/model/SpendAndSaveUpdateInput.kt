/*
 * An update request without its own fields. writeToParcel stores one marker int, and ParcelCreator
 * reads it and returns a new instance, so nothing from BaseGsonInput is kept across the parcel.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

class SpendAndSaveUpdateInput : BaseGsonInput(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<SpendAndSaveUpdateInput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SpendAndSaveUpdateInput> {
        override fun createFromParcel(source: Parcel): SpendAndSaveUpdateInput{
            // The marker is consumed and dropped; it exists only to match the single write.
            source.readInt()
            return SpendAndSaveUpdateInput()
        }

        override fun newArray(size: Int) = arrayOfNulls<SpendAndSaveUpdateInput>(size)
    }
}
