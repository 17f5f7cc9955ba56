/*
 * Combines a segment string, an upgrade text and a MerchantCustomerSegmentReadExpanderList, and
 * parcels all three in sequence. The list holder's own parcel layout is nested directly after the
 * two strings.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class MerchantCustomerSegmentReadInfoBoxOutput(val merchantCustomerSegment: String,
                                               val segmentUpgradeText: String,
                                               val merchantCustomerSegmentReadExpanderList: MerchantCustomerSegmentReadExpanderList) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantCustomerSegment)
        parcel.writeString(segmentUpgradeText)
        // Delegates to the nested writer in place, with no class name or null marker, so the
        // reader must call that type's CREATOR at this same position.
        merchantCustomerSegmentReadExpanderList.writeToParcel(parcel, flags)
    }

    class ParcelCreator : Parcelable.Creator<MerchantCustomerSegmentReadInfoBoxOutput> {
        override fun createFromParcel(parcel: Parcel): MerchantCustomerSegmentReadInfoBoxOutput {
            return MerchantCustomerSegmentReadInfoBoxOutput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MerchantCustomerSegmentReadExpanderList.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MerchantCustomerSegmentReadInfoBoxOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MerchantCustomerSegmentReadInfoBoxOutput> = ParcelCreator()
    }
}
