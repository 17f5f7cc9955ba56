/*
 * Carries five nullable string properties and parcels them as plain strings in constructor order.
 * The creator reads them back in the same order to rebuild an equal data class instance.
 */
package com.solrotro.pfm.output.applications.digibes

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class PrivatePensionForChildrenEntryMobileOutput(val arkWebUrl: String?, val clientId: String?, val childrenBESEntryAdjust: String?, val childrenBESOKAdjust: String?, val childrenBESCMSAdjust: String?) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel strings carry no keys, so this write order must match the argument order in
     * createFromParcel; writeString accepts null and readString returns it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(arkWebUrl)
        out.writeString(clientId)
        out.writeString(childrenBESEntryAdjust)
        out.writeString(childrenBESOKAdjust)
        out.writeString(childrenBESCMSAdjust)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrivatePensionForChildrenEntryMobileOutput> = MobileOutputCreator()
    }

    class MobileOutputCreator : Parcelable.Creator<PrivatePensionForChildrenEntryMobileOutput> {
        override fun createFromParcel(parcel: Parcel): PrivatePensionForChildrenEntryMobileOutput {
            // Kotlin evaluates arguments left to right, so each readString fills the parameter
            // written at the same position.
            return PrivatePensionForChildrenEntryMobileOutput(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PrivatePensionForChildrenEntryMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
