/*
 * Holds a confirm response's message and additional message and passes them through a Parcel as
 * two strings, written and read in the same order.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

class ShoppingPaymentWithQrConfirmOutput(
    var message: String? = null,
    var additionalMessage: String? = null
) : BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeString(additionalMessage)
    }

    public class Creator : Parcelable.Creator<ShoppingPaymentWithQrConfirmOutput> {

        /**
         * The two readString calls run in argument order, so message is read before
         * additionalMessage, matching writeToParcel; null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel) = ShoppingPaymentWithQrConfirmOutput(
                parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ShoppingPaymentWithQrConfirmOutput?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingPaymentWithQrConfirmOutput> = ShoppingPaymentWithQrConfirmOutput.Creator()
    }

}
