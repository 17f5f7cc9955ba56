/*
 * Holds a response with provider and consumer lists of consent outputs, two optional flags and two
 * info strings, and flattens all of it into one Parcel. Each list entry delegates to
 * AccountAggregationConsentOutput.writeToParcel, so nested details and permission strings are
 * written inline. createFromParcel must read the fields in exactly the order writeToParcel wrote
 * them.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.util.ArrayList

/**
 * Both flags default to false when the object is built in code, but a parcel restores them as null
 * when null was written.
 */
data class AccountAggregationOutput(
    var providerList: List<AccountAggregationConsentOutput>? = null,
    var consumerList: List<AccountAggregationConsentOutput>? = null,
    var tabVisible: Boolean? = false,
    var directiveOpenFlag: Boolean? = false,
    val infoText: String? = null,
    var infoTextDetailBanks: String? = null
) : BaseGsonOutput(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountAggregationOutput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationOutput {
            return AccountAggregationOutput(
                if (parcel.readInt() == 0) null else ArrayList<AccountAggregationConsentOutput>().apply { repeat(parcel.readInt()) { add(AccountAggregationConsentOutput.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ArrayList<AccountAggregationConsentOutput>().apply { repeat(parcel.readInt()) { add(AccountAggregationConsentOutput.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<AccountAggregationOutput?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (providerList == null) {
            out.writeInt(0)
        } else {
            // The count precedes the entries so createFromParcel knows how many nested outputs to
            // read; an empty list writes 1, 0.
            out.writeInt(1)
            out.writeInt(providerList?.count() ?: 0)
            providerList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (consumerList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(consumerList?.count() ?: 0)
            consumerList?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // A nullable Boolean takes two ints, presence and then value: null writes 0, false writes
        // 1, 0 and true writes 1, 1.
        if (tabVisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (tabVisible!!) 1 else 0)
        }
        if (directiveOpenFlag == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (directiveOpenFlag!!) 1 else 0)
        }
        // Strings need no presence flag because writeString records null by itself.
        out.writeString(infoText)
        out.writeString(infoTextDetailBanks)
    }
}
