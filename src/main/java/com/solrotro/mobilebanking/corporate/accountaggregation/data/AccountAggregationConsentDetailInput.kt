/*
 * Request object whose three optional filters can be passed through a Parcel; it also extends
 * BaseGsonInput. writeToParcel writes each filter behind a presence flag and lets the filter's own
 * writeToParcel write its content. createFromParcel reads the flags and filters back in the same
 * order: credentialFilter, listOptions, productFilter.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class AccountAggregationConsentDetailInput @JvmOverloads constructor(
    val credentialFilter : CredentialFilter? = null ,
    val listOptions: ListOptions? = null ,
    val productFilter: ProductFilter? = null
    ) : BaseGsonInput(), Parcelable {

        /**
         * Returns 0, so no contents flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        // Each nullable filter is preceded by a presence flag (0 = null, 1 = present).
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (credentialFilter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                credentialFilter.writeToParcel(parcel, flags)
            }
            if (listOptions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                listOptions.writeToParcel(parcel, flags)
            }
            if (productFilter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                productFilter.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AccountAggregationConsentDetailInput> =
                object : Parcelable.Creator<AccountAggregationConsentDetailInput> {
                    override fun createFromParcel(parcel: Parcel): AccountAggregationConsentDetailInput {
                        // Each flag must be read before the filter it guards. With only
                        // listOptions set, the parcel holds 0, 1, the listOptions data, then 0,
                        // and the reader yields null, the filter, then null.
                        val credentialFilter = if (parcel.readInt() != 0) CredentialFilter.CREATOR.createFromParcel(parcel)else null
                        val listOptions = if (parcel.readInt() != 0) ListOptions.CREATOR.createFromParcel(parcel) else null
                        val productFilter = if (parcel.readInt() != 0) ProductFilter.CREATOR.createFromParcel(parcel) else null
                        return AccountAggregationConsentDetailInput(credentialFilter, listOptions, productFilter)
                    }

                    override fun newArray(size: Int): Array<AccountAggregationConsentDetailInput?> {
                        return arrayOfNulls<AccountAggregationConsentDetailInput>(size)
                    }
                }
        }
    }
