/*
 * Holds the fields of one bill entry and flattens them into a Parcel in a fixed order. BigDecimal
 * values go through writeSerializable and strings through writeString, and both carry null without
 * a separate flag. createFromParcel reads the values back positionally into the constructor.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingSaveBillApplicationMobileInput(
    var firmNum: BigDecimal? = null,
    var firmName: String? = null,
    var contractId: String? = null,
    var contractType: BigDecimal? = null,
    var invoiceType: BigDecimal? = null,
    var paymentInstrument: BigDecimal? = null,
    var subscriberName: String? = null,
    var productName: String? = null,
    var invoiceTypeName: String? = null

) : BaseGsonInput(), Parcelable, Serializable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Parcel keeps no field names, so this write order must match the constructor argument
        // order in createFromParcel exactly. Swapping two writeString calls would silently swap
        // those fields on read.
        out.writeSerializable(firmNum)
        out.writeString(firmName)
        out.writeString(contractId)
        out.writeSerializable(contractType)
        out.writeSerializable(invoiceType)
        out.writeSerializable(paymentInstrument)
        out.writeString(subscriberName)
        out.writeString(productName)
        out.writeString(invoiceTypeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingSaveBillApplicationMobileInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingSaveBillApplicationMobileInput {
            // Arguments are evaluated left to right, so each read lines up with the write at the
            // same position. Here the serializable reads go to firmNum, contractType, invoiceType
            // and paymentInstrument.
            return DigitalCrossSellingSaveBillApplicationMobileInput(
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingSaveBillApplicationMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
