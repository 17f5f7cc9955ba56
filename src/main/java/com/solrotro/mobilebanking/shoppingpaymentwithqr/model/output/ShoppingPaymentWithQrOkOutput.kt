package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput

/**
 * Output class to save the result data of shopping payment with QR confirmation service. Contains parcelable
 * implementation since allows parceling for the related classes with [android.os.Parcel]
 * object.
 */
class ShoppingPaymentWithQrOkOutput(

        /** Variable that keeps the additional message to be shown for the payment request. */
        var additionalMessage: String? = null) : AdditionalConfirmationBaseGsonOutput(), Parcelable {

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
        // This single string is the only value createFromParcel reads back, so any new field must
        // be added to both methods in the same position.
        parcel.writeString(additionalMessage)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ShoppingPaymentWithQrOkOutput> = object : Parcelable.Creator<ShoppingPaymentWithQrOkOutput> {

            /**
             * {@inheritDoc}
             */
            override fun createFromParcel(parcel: Parcel): ShoppingPaymentWithQrOkOutput {
                // readString returns null when null was written, matching the nullable property.
                return ShoppingPaymentWithQrOkOutput(parcel.readString())
            }

            /**
             * {@inheritDoc}
             */
            override fun newArray(size: Int): Array<out ShoppingPaymentWithQrOkOutput?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
