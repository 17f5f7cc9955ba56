/*
 * Holds a currency, an amount, a purpose code and a selected combo item value, and passes them
 * through a Parcel. writeToParcel writes string, serializable, string, string, which is the exact
 * order createFromParcel reads. The constructor receives the values by position in its declared
 * parameter order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingTimeDepositRefreshInput(
    var selectedCurrency: String? = null,
    var selectedAmount: BigDecimal? = null,
    var selectedPurposeCode: String? = null,
    var selectedComboItemValue: String? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(selectedCurrency)
            // The amount is serialized rather than written as a string, so its full BigDecimal
            // value comes back, and null comes back as null.
            writeSerializable(selectedAmount)
            writeString(selectedPurposeCode)
            writeString(selectedComboItemValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingTimeDepositRefreshInput> =
            object : Parcelable.Creator<DigitalCrossSellingTimeDepositRefreshInput> {
                override fun createFromParcel(parcel: Parcel): DigitalCrossSellingTimeDepositRefreshInput {
                    // Values are read in the order written, which matches the constructor's
                    // parameter order. Swapping two string fields would still compile but would
                    // silently swap their values.
                    return DigitalCrossSellingTimeDepositRefreshInput(
                        parcel.readString(),
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositRefreshInput?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
