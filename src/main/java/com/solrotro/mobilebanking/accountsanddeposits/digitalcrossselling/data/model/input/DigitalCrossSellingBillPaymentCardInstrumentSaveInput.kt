/*
 * Holds one nullable string, itemValue, and parcels it by writing just that string, which CREATOR
 * reads back into a new instance. DigitalCrossSellingBillPaymentSaveInput writes these inline for
 * its cardPaymentInstrument list and rebuilds each one by calling this CREATOR directly.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingBillPaymentCardInstrumentSaveInput(
    var itemValue: String? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemValue)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingBillPaymentCardInstrumentSaveInput> = object :
            Parcelable.Creator<DigitalCrossSellingBillPaymentCardInstrumentSaveInput> {

            override fun createFromParcel(parcel: Parcel): DigitalCrossSellingBillPaymentCardInstrumentSaveInput {
                return DigitalCrossSellingBillPaymentCardInstrumentSaveInput(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingBillPaymentCardInstrumentSaveInput?> {
                return arrayOfNulls(size)
            }
        }

    }
}
