/*
 * Response object holding a consent list, summary texts and two flags, which can be moved through
 * a Parcel. writeToParcel writes the five properties in declaration order, and createFromParcel
 * reads them back in that order, so the two must stay in step. The list is written as a presence
 * flag, a count and then each Consent's own parcel form. The nullable Booleans are stored as a
 * presence flag followed by 1 or 0.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.util.ArrayList

data class AccountAggregationConsentDetailOutput(
    val checkInternetAccountInfoText : String? = null ,
    val consentList: List<Consent> ? = null ,
    val totalAccountInfoText: String? = null ,
    val errorFlag: Boolean? = null ,
    val directiveBankFlag: Boolean? = null

) : BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable list and flags are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkInternetAccountInfoText)
        if (consentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many Consent entries follow. An empty list writes 1
            // then 0 and comes back as an empty list, not null.
            parcel.writeInt(consentList.size)
            for (item in consentList) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(totalAccountInfoText)
        if (errorFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true is written as 1, 1; false as 1, 0; and null as a single 0.
            parcel.writeInt(if (errorFlag) 1 else 0)
        }
        if (directiveBankFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (directiveBankFlag) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountAggregationConsentDetailOutput> =
            object : Parcelable.Creator<AccountAggregationConsentDetailOutput> {
                override fun createFromParcel(parcel: Parcel): AccountAggregationConsentDetailOutput {
                    val checkInternetAccountInfoText = parcel.readString() as String?
                    val consentList = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // The list is sized to the stored count up front. Entries are read one by
                        // one through Consent's CREATOR, so each one must consume exactly what its
                        // writeToParcel wrote.
                        val list = ArrayList<Consent>(size)
                        for (index in 0 until size) {
                            list.add(Consent.CREATOR.createFromParcel(parcel))
                        }
                        list
                    } else null
                    val totalAccountInfoText = parcel.readString() as String?
                    val errorFlag = if (parcel.readInt() != 0) parcel.readInt() != 0  else null
                    val directiveBankFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                    return AccountAggregationConsentDetailOutput(checkInternetAccountInfoText, consentList, totalAccountInfoText, errorFlag, directiveBankFlag)
                }

                override fun newArray(size: Int): Array<AccountAggregationConsentDetailOutput?> {
                    return arrayOfNulls<AccountAggregationConsentDetailOutput>(size)
                }
            }
    }
}
