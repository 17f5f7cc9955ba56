/*
 * Holds a pension referral activation result as seven nullable fields: an activation code, the
 * referring customer's number, validity and name, two info texts and a URL. It is a Parcelable. A
 * Parcel is read back sequentially, so writeToParcel and CREATOR.createFromParcel must keep the
 * same field order.
 */
package com.solrotro.pfm.output.accountsandproducts.pension

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class PensionReferralActivationCodeOutput(
    val activationCode: String?,
    val refCustomerNum: BigDecimal?,
    val refCustValid: String?,
    val refCustName: String?,
    val smsInfoText: String?,
    val inviteInfoText: String?,
    val url: String?
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activationCode)
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization. A null
        // number is written as null and read back as null, which the nullable cast allows.
        parcel.writeSerializable(refCustomerNum)
        parcel.writeString(refCustValid)
        parcel.writeString(refCustName)
        parcel.writeString(smsInfoText)
        parcel.writeString(inviteInfoText)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<PensionReferralActivationCodeOutput> {
        /**
         * Argument order mirrors writeToParcel exactly. Swapping any two reads would silently put
         * one field's string into another.
         */
        override fun createFromParcel(parcel: Parcel) = PensionReferralActivationCodeOutput(
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        
        override fun newArray(size: Int): Array<PensionReferralActivationCodeOutput?> = arrayOfNulls(size)
    }
}
