/*
 * Carries one bill entry for a cross-selling overlay and moves it between Android components as a
 * Parcel. writeToParcel emits the fields in a fixed order, and ParcelCreator.createFromParcel
 * reads them back in that same order, so the two methods must change together. The exposed CREATOR
 * is what Parcel lookups use to find the creator. Nullable BigDecimal values use serializable
 * slots, the nested invoice firm uses a parcelable slot, and the string map uses a
 * marker-then-entries layout.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput

import java.io.Serializable
import java.math.BigDecimal
import java.util.HashMap

/**
 * All fields default to null, so the no-argument form yields an empty entry. inputsHashMap is a
 * val and is only set through the constructor.
 */
class DigitalCrossSellingBillPaymentOverlayListMobileOutput(
    var firmNum: BigDecimal? = null,
    var firmName: String? = null,
    var contractId: String? = null,
    var contractType: BigDecimal? = null,
    var invoiceType: BigDecimal? = null,
    var paymentInstrument: BigDecimal? = null,
    var subscriberName: String? = null,
    var productName: String? = null,
    var invoiceTypeName: String? = null,
    var invoiceFirmMobileOutput: InvoiceFirmMobileOutput? = null,
    val inputsHashMap: HashMap<String, String>? = null

) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must stay the mirror image of createFromParcel. Every field is positional, so
     * inserting or reordering one line here without changing the reader shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(firmNum)
        dest.writeString(firmName)
        dest.writeString(contractId)
        dest.writeSerializable(contractType)
        dest.writeSerializable(invoiceType)
        dest.writeSerializable(paymentInstrument)
        dest.writeString(subscriberName)
        dest.writeString(productName)
        dest.writeString(invoiceTypeName)
        dest.writeParcelable(invoiceFirmMobileOutput, flags)

        // presence marker, then size and entries
        if (inputsHashMap == null) {
            dest.writeInt(0)
        } else {
            // For a map of two entries the layout is 1, 2, key, value, key, value. A null map
            // writes only 0, which the reader turns back into null rather than an empty map.
            dest.writeInt(1)
            dest.writeInt(inputsHashMap.size)
            for (entry in inputsHashMap.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingBillPaymentOverlayListMobileOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): DigitalCrossSellingBillPaymentOverlayListMobileOutput {
            val firmNum = source.readSerializable() as BigDecimal?
            val firmName = source.readString()
            val contractId = source.readString()
            val contractType = source.readSerializable() as BigDecimal?
            val invoiceType = source.readSerializable() as BigDecimal?
            val paymentInstrument = source.readSerializable() as BigDecimal?
            val subscriberName = source.readString()
            val productName = source.readString()
            val invoiceTypeName = source.readString()
            // The class loader of this class is passed so the nested parcelable type can be
            // resolved when reading.
            val invoiceFirmMobileOutput = source.readParcelable<InvoiceFirmMobileOutput>(
                DigitalCrossSellingBillPaymentOverlayListMobileOutput::class.java.classLoader
            )

            var inputsHashMap: HashMap<String, String>? = null
            if (source.readInt() != 0) {
                val length = source.readInt()
                // Keys and values are read as nullable strings, matching the writeString slots,
                // and each iteration consumes exactly one key and then one value.
                val map = HashMap<String?, String?>(length)

                for (i in 0 until length) {
                    map[source.readString()] = source.readString()
                }
                inputsHashMap = map as HashMap<String, String>
            }
            return DigitalCrossSellingBillPaymentOverlayListMobileOutput(
                firmNum,
                firmName,
                contractId,
                contractType,
                invoiceType,
                paymentInstrument,
                subscriberName,
                productName,
                invoiceTypeName,
                invoiceFirmMobileOutput,
                inputsHashMap
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingBillPaymentOverlayListMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingBillPaymentOverlayListMobileOutput> = ParcelCreator()
    }
}
