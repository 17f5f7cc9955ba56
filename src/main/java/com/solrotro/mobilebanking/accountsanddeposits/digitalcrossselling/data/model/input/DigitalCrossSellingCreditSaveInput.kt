/*
 * Carries a credit save request that has the same first six fields as the payment plan input, plus
 * a currency, and round-trips it through a Parcel. writeToParcel emits the fields in constructor
 * order, and InputCreator.createFromParcel reads them back positionally. BigDecimal values travel
 * as Serializable objects.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingCreditSaveInput @JvmOverloads constructor(
        var taxType: String? = null,
        var creditPurpose: String? = null,
        var creditAmount: BigDecimal? = null,
        var creditDueTxt: String? = null,
        var campaignItemValue: String? = null,
        var applicationNum: BigDecimal? = null,
        var currency: String? = null
) : BaseGsonInput(), Parcelable, Serializable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.taxType)
        parcel.writeString(this.creditPurpose)
        // Amounts are written with writeSerializable, which also accepts null.
        parcel.writeSerializable(this.creditAmount)
        parcel.writeString(this.creditDueTxt)
        parcel.writeString(this.campaignItemValue)
        parcel.writeSerializable(this.applicationNum)
        // currency is written last, so it must also stay the last read in createFromParcel.
        parcel.writeString(this.currency)
    }

    class InputCreator : Parcelable.Creator<DigitalCrossSellingCreditSaveInput> {

        /**
         * The reads follow the write order one to one, and each BigDecimal is cast back from
         * readSerializable. Inserting a field requires matching positions on both sides.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingCreditSaveInput(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString()
        )

        override fun newArray(n: Int) = n.let { arrayOfNulls<DigitalCrossSellingCreditSaveInput>(it) }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditSaveInput> = InputCreator()
    }
}
