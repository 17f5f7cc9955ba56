/*
 * Holds three string lists, one per segment tier named in the fields, and parcels them back to
 * back as string lists. MerchantCustomerSegmentReadInfoBoxOutput embeds this layout inline inside
 * its own parcel.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.util.ArrayList

class MerchantCustomerSegmentReadExpanderList(val segmentExpanderClassicTextList: ArrayList<String>,
                                              val segmentExpanderGoldTextList: ArrayList<String>,
                                              val segmentExpanderPlatinTextList: ArrayList<String>) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The lists are written classic, gold, then platin. createFromParcel must read them in
        // exactly this order, because a parcel holds no field names.
        parcel.writeStringList(segmentExpanderClassicTextList)
        parcel.writeStringList(segmentExpanderGoldTextList)
        parcel.writeStringList(segmentExpanderPlatinTextList)
    }

    class ParcelCreator : Parcelable.Creator<MerchantCustomerSegmentReadExpanderList> {
        override fun createFromParcel(parcel: Parcel): MerchantCustomerSegmentReadExpanderList {
            // Each !! throws a NullPointerException if the parcel held a null list, since the
            // constructor accepts only non-null lists.
            return MerchantCustomerSegmentReadExpanderList(
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<MerchantCustomerSegmentReadExpanderList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MerchantCustomerSegmentReadExpanderList> = ParcelCreator()
    }
}
