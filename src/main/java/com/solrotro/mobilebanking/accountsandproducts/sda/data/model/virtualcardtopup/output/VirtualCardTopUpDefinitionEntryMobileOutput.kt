/*
 * Response for the top-up definition entry step, holding a card model, a flag for when no virtual
 * card is available, and a rule text. The three values go into a Parcel in a fixed order that
 * createFromParcel reads back the same way.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.virtualcardtopup.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput

data class VirtualCardTopUpDefinitionEntryMobileOutput(val virtualCreditCardsMobileOutput: TransCardMobileModelOutput, val noAvailableVirtualCard: Boolean, val ruleText: String) : BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The card model is written as a Parcelable, so this cast throws unless the runtime object
        // implements Parcelable.
        dest.writeParcelable(virtualCreditCardsMobileOutput as Parcelable, flags)
        // The flag is stored as an int: 1 for true, 0 for false.
        dest.writeInt(if (noAvailableVirtualCard) 1 else 0)
        dest.writeString(ruleText)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VirtualCardTopUpDefinitionEntryMobileOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<VirtualCardTopUpDefinitionEntryMobileOutput> {
        /**
         * Uses this class's loader to resolve the card model class; any nonzero int reads back as
         * true.
         */
        override fun createFromParcel(source: Parcel) = VirtualCardTopUpDefinitionEntryMobileOutput(source.readParcelable<Parcelable>(VirtualCardTopUpDefinitionEntryMobileOutput::class.java.classLoader) as TransCardMobileModelOutput, source.readInt() != 0, source.readString()!!)
        override fun newArray(size: Int) = Array<VirtualCardTopUpDefinitionEntryMobileOutput?>(size) { null }
    }
}
