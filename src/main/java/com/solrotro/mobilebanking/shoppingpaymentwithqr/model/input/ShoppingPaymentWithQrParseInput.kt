/*
 * Carries a QR code string as a request input that appends a hash of itself and the session id to
 * its security values, and can travel through a Parcel; writeToParcel and the nested Creator must
 * keep the same single-field order.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import o.SecurityHashHelper

data class ShoppingPaymentWithQrParseInput(
    var qrCodeStr: String? = null
) : BaseGsonInput(), Parcelable {

    /**
     * Base security values are added first; then the hash from SecurityHashHelper.hashInput over this
     * input and the session id is appended with addHashValue.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        SecurityHashHelper.hashInput(this, sessionId).also { addHashValue(it) }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null qrCodeStr is written as a null string, and readString gives null back, so the
        // null default survives a round trip.
        out.writeString(qrCodeStr)
    }

    public class Creator : Parcelable.Creator<ShoppingPaymentWithQrParseInput> {

        override fun createFromParcel(parcel: Parcel) = ShoppingPaymentWithQrParseInput(
                parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ShoppingPaymentWithQrParseInput?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingPaymentWithQrParseInput> = ShoppingPaymentWithQrParseInput.Creator()
    }

}
