/*
 * Carries the parameters of a credit payment plan request (tax type, purpose, amount, due text,
 * campaign item and application number) and round-trips them through a Parcel. writeToParcel and
 * InputCreator.createFromParcel use the same six-field order. The two BigDecimal fields go through
 * writeSerializable, and the reader casts them back.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingCreditPaymentPlanInput @JvmOverloads constructor(
    var taxType: String? = null,
    var creditPurpose: String? = null,
    var creditAmount: BigDecimal? = null,
    var creditDueTxt: String? = null,
    var campaignItemValue: String? = null,
    var applicationNum: BigDecimal? = null
) : BaseGsonInput(), Parcelable, Serializable {
    /**
     * Returns 0 since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.taxType)
        parcel.writeString(this.creditPurpose)
        // BigDecimal has no dedicated Parcel method, so it is written as a Serializable object,
        // and null is accepted.
        parcel.writeSerializable(this.creditAmount)
        parcel.writeString(this.creditDueTxt)
        parcel.writeString(this.campaignItemValue)
        parcel.writeSerializable(this.applicationNum)
    }

    class InputCreator : Parcelable.Creator<DigitalCrossSellingCreditPaymentPlanInput> {

        /**
         * The reads follow the write order exactly. The readSerializable results are cast to the
         * nullable BigDecimal, so a null written amount reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingCreditPaymentPlanInput(
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?
        )

        override fun newArray(n: Int) = n.let { arrayOfNulls<DigitalCrossSellingCreditPaymentPlanInput>(it) }

    }

    companion object {
        /**
         * Static CREATOR field that the Parcelable mechanism looks up to rebuild instances.
         */
        @JvmField val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditPaymentPlanInput> = InputCreator()
    }
}
