package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

/**
 * Output class to save the result data of shopping payment with QR parse service. Contains
 * parcelable implementation since allows parceling for the related classes with [android.os.Parcel]
 * object.
 */
class ShoppingPaymentWithQrParseOutput(

        /** Variable that keeps the merchant name to be shown on summary screen. */
        var merchantName: String? = null,

        /** Variable that keeps the amount of shopping transaction to be done via QR. */
        var amount: BigDecimal? = null,

        /** Boolean variable for checking whether the Qr code is invalid for a specific payment request or not. */
        var invalidQr: Boolean = false,

        /** Variable that keeps the related refund data for a shopping transaction of the payment request. */
        var refundObj: ShoppingPaymentWithQrRefundOutput? = null) : BaseGsonOutput(), Parcelable {

    /**
     * {@inheritDoc}
     */
    override fun describeContents() : Int {
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantName)
        parcel.writeSerializable(amount)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (invalidQr) 1 else 0)

        // This is a presence marker: 0 means no refund, and 1 means the refund's fields follow
        // inline. createFromParcel reads the same marker before deciding whether to read them.
        if (null == refundObj) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The refund is written directly rather than through writeParcelable, so no class name
            // is stored before its fields.
            refundObj!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ShoppingPaymentWithQrParseOutput> = object : Parcelable.Creator<ShoppingPaymentWithQrParseOutput> {

            /**
             * {@inheritDoc}
             */
            override fun createFromParcel(parcel: Parcel): ShoppingPaymentWithQrParseOutput {
                // Reads must follow the write order exactly: name, amount, invalidQr flag, then
                // the refund marker.
                val merchantName = parcel.readString()
                val amount = parcel.readSerializable() as BigDecimal?
                val invalidQr = parcel.readInt() != 0

                val refundObj = if (0 == parcel.readInt()) {
                    null
                } else {
                    // Calling the refund CREATOR directly matches the inline write. readParcelable
                    // would expect a class name that was never written.
                    ShoppingPaymentWithQrRefundOutput.CREATOR.createFromParcel(parcel)
                }

                return ShoppingPaymentWithQrParseOutput(merchantName, amount, invalidQr, refundObj)
            }

            /**
             * {@inheritDoc}
             */
            override fun newArray(size: Int): Array<out ShoppingPaymentWithQrParseOutput?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
