/*
 * Final response of the virtual card top-up definition, kept as an empty subclass of the
 * additional-confirmation output base. Parcelling stores only a marker int, so inherited values
 * are lost and a new default instance is created on read.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.virtualcardtopup.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput

class VirtualCardTopUpDefinitionOkOutput : AdditionalConfirmationBaseGsonOutput(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualCardTopUpDefinitionOkOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VirtualCardTopUpDefinitionOkOutput> {
        override fun createFromParcel(source: Parcel): VirtualCardTopUpDefinitionOkOutput? {
            // Consumes the marker written by writeToParcel so the parcel position stays in step.
            source.readInt()
            return VirtualCardTopUpDefinitionOkOutput()
        }

        override fun newArray(size: Int): Array<VirtualCardTopUpDefinitionOkOutput?> {
            return arrayOfNulls(size)
        }
    }
}
