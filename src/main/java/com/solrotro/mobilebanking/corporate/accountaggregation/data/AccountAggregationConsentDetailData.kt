/*
 * Holds one consent's detail fields and carries them across an Android Parcel. writeToParcel
 * writes the seven properties in declaration order, and the CREATOR's createFromParcel reads them
 * back in that same order, so a change to one method has to be mirrored in the other. Strings rely
 * on writeString and readString to carry null. The two nested objects hand their content to their
 * own writeToParcel and CREATOR.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class AccountAggregationConsentDetailData(
    var categoryId : String? = null ,
    val consentId: String? = null ,
    val consentStatusOutput: ConsentStatusOutput? = null ,
    val proactiveData: String? = null ,
    var providerInfoOutput: ProviderInfoOutput? = null ,
    val trackingCode: String? = null,
    val userCustomerId: Int? = null
) : Parcelable {
    /**
     * Returns 0, so no special contents such as file descriptors are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable object or number is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(consentId)
        if (consentStatusOutput == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            consentStatusOutput.writeToParcel(parcel, flags)
        }
        parcel.writeString(proactiveData)
        if (providerInfoOutput == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // providerInfoOutput is a var, so Kotlin cannot smart-cast it after the null check and
            // needs the !! here, unlike the val consentStatusOutput above.
            providerInfoOutput!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(trackingCode)
        if (userCustomerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An id of 5 is written as 1 then 5. Null writes only 0, which the reader turns back
            // into null without reading a second int.
            parcel.writeInt(userCustomerId)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is the name the Parcelable mechanism looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountAggregationConsentDetailData> =
            object : Parcelable.Creator<AccountAggregationConsentDetailData> {
                override fun createFromParcel(parcel: Parcel): AccountAggregationConsentDetailData {
                    val categoryId = parcel.readString() as String?
                    val consentId = parcel.readString() as String?
                    val consentStatusOutput = if (parcel.readInt() != 0) ConsentStatusOutput.CREATOR.createFromParcel(parcel) else null
                    val proactiveData = parcel.readString() as String?
                    val providerInfoOutput = if (parcel.readInt() != 0) ProviderInfoOutput.CREATOR.createFromParcel(parcel) else null
                    val trackingCode = parcel.readString() as String?
                    val userCustomerId = if (parcel.readInt() != 0) parcel.readInt() else null
                    return AccountAggregationConsentDetailData(categoryId, consentId, consentStatusOutput, proactiveData, providerInfoOutput, trackingCode, userCustomerId)
                }

                override fun newArray(size: Int): Array<AccountAggregationConsentDetailData?> {
                    return arrayOfNulls<AccountAggregationConsentDetailData>(size)
                }
            }
    }
}
