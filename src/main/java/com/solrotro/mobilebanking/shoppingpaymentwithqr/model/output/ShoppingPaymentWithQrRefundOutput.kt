package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

/**
 * Output class to save the refund data of shopping payment with QR parse service. Contains
 * parcelable implementation since allows parceling for the related classes with [android.os.Parcel]
 * object.
 */
class ShoppingPaymentWithQrRefundOutput(

        /** Variable that keeps the refunded message to be shown to the end user. */
        var refundMessage: String? = null,

        /** Variable that keeps the refunded amount of shopping transaction. */
        var refundAmount: BigDecimal? = null,

        /** Variable that keeps the related QR identifier for referral to the shopping process. */
        var refundQrId: BigDecimal? = null) : BaseGsonOutput(), Parcelable {

    /**
     * {@inheritDoc}
     */
    override fun describeContents() : Int {
        // Returns 0 because nothing written to the parcel is a file descriptor.
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(refundMessage)
        // Both amounts go through writeSerializable, which allows null, and a null is read back as
        // null.
        parcel.writeSerializable(refundAmount)
        parcel.writeSerializable(refundQrId)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ShoppingPaymentWithQrRefundOutput> = object : Parcelable.Creator<ShoppingPaymentWithQrRefundOutput> {

            /**
             * {@inheritDoc}
             */
            override fun createFromParcel(parcel: Parcel): ShoppingPaymentWithQrRefundOutput {
                // Arguments are read in write order: message, amount, QR id. refundAmount and
                // refundQrId share a type, so swapping either the writes or the reads would not
                // fail at runtime but would silently exchange the two values.
                return ShoppingPaymentWithQrRefundOutput(
                        parcel.readString(),
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readSerializable() as BigDecimal?)
            }

            /**
             * {@inheritDoc}
             */
            override fun newArray(size: Int): Array<out ShoppingPaymentWithQrRefundOutput?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
