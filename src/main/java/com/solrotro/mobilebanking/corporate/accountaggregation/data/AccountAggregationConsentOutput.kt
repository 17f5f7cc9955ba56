/*
 * Carries one consent record as a parcelable result bean: an optional detail object, an optional
 * list of consent entries and a list of permission type strings. writeToParcel flattens these into
 * the parcel, and createFromParcel reads them back in the same order, so the two must always
 * change together.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseOutputBean

import java.util.ArrayList

data class AccountAggregationConsentOutput(
    var consentDetail: AccountAggregationConsentDetailData? = null,
    val consentDataList: List<AccountAggregationConsentData>? = null,
    val permissionTypeList: List<String>? = null
) : BaseOutputBean(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountAggregationConsentOutput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationConsentOutput {
            // Fields are read by position. An int 0 means null; otherwise the detail follows. For
            // the list, a 1 is followed by the count and then that many entries, so two entries
            // arrive as 1, 2, entry, entry.
            return AccountAggregationConsentOutput(
                if (parcel.readInt() == 0) null else AccountAggregationConsentDetailData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<AccountAggregationConsentData>().apply { repeat(parcel.readInt()) { add(AccountAggregationConsentData.CREATOR.createFromParcel(parcel)) } },
                parcel.createStringArrayList(),
            )
        }
        override fun newArray(size: Int): Array<AccountAggregationConsentOutput?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (consentDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            consentDetail?.writeToParcel(out, flags)
        }
        if (consentDataList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(consentDataList.count())
            consentDataList.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Written last and read back with createStringArrayList, which records and restores null
        // by itself, so no presence flag precedes it.
        out.writeStringList(permissionTypeList)
    }
}
