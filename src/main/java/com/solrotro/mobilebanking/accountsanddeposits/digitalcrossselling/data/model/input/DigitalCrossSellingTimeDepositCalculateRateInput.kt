/*
 * Holds a currency code, an amount, a purpose code and a rate row string, and moves them through a
 * Parcel with writeToParcel and CREATOR. Both sides use the same fixed order: string, serializable
 * amount, string, string. A change on one side must be mirrored on the other.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingTimeDepositCalculateRateInput(
    var selectedCurrency: String? = null,
    var selectedAmount: BigDecimal? = null,
    var selectedPurposeCode: String? = null,
    var selectedRateRowString: String? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the read order in createFromParcel: currency, amount, purpose code, rate
        // row string.
        with(parcel) {
            writeString(selectedCurrency)
            // The amount goes through Java serialization, so a null amount survives and is read
            // back as null.
            writeSerializable(selectedAmount)
            writeString(selectedPurposeCode)
            writeString(selectedRateRowString)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingTimeDepositCalculateRateInput> =
            object : Parcelable.Creator<DigitalCrossSellingTimeDepositCalculateRateInput> {
                override fun createFromParcel(parcel: Parcel): DigitalCrossSellingTimeDepositCalculateRateInput {
                    return DigitalCrossSellingTimeDepositCalculateRateInput(
                        parcel.readString(),
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Returns an array of the given size filled with nulls.
                override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositCalculateRateInput?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
