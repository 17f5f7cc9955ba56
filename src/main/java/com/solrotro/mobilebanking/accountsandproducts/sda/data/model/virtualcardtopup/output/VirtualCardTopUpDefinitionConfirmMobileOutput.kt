/*
 * Confirmation response for a virtual card top-up definition that adds no fields of its own to its
 * base class. Its Parcel form is a single int marker, so unparcelling gives a fresh default
 * instance without any inherited values.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.virtualcardtopup.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class VirtualCardTopUpDefinitionConfirmMobileOutput : BaseTransactionConfirmOutput(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualCardTopUpDefinitionConfirmMobileOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VirtualCardTopUpDefinitionConfirmMobileOutput> {
        override fun createFromParcel(source: Parcel): VirtualCardTopUpDefinitionConfirmMobileOutput? {
            // The marker is read and dropped only to consume what writeToParcel wrote.
            source.readInt()
            return VirtualCardTopUpDefinitionConfirmMobileOutput()
        }

        override fun newArray(size: Int): Array<VirtualCardTopUpDefinitionConfirmMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
