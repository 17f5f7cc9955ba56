/*
 * Wraps a refund QR id as a request input that appends a session-bound hash to its security values
 * and round-trips through a Parcel; the one field is written with writeSerializable and read back
 * with readSerializable in the same position.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import o.SecurityHashHelper
import java.math.BigDecimal

data class ShoppingPaymentWithQrRefundInput(
    var refundQrId: BigDecimal? = null
) : BaseGsonInput(), Parcelable {

    /**
     * Uses SecurityHashHelper.hashInput for the refund input (its refundQrId is hashed);
     * base values are still added before it.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        SecurityHashHelper.hashInput(this, sessionId).also { addHashValue(it) }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal is Serializable, so it goes through Java serialization; a null id writes a
        // null marker and reads back as null, which the BigDecimal? cast accepts.
        out.writeSerializable(refundQrId)
    }

    public class Creator : Parcelable.Creator<ShoppingPaymentWithQrRefundInput> {

        override fun createFromParcel(parcel: Parcel) = ShoppingPaymentWithQrRefundInput(
                parcel.readSerializable() as BigDecimal?)

        override fun newArray(size: Int) = arrayOfNulls<ShoppingPaymentWithQrRefundInput?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingPaymentWithQrRefundInput> = ShoppingPaymentWithQrRefundInput.Creator()
    }

}
