/*
 * Holds an amount as a request input that adds a hash over itself and the session id to its
 * security values, and can pass through a Parcel by writing and reading that single BigDecimal.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import o.SecurityHashHelper
import java.math.BigDecimal

data class ShoppingPaymentWithQrUpdateInput(
    var amount: BigDecimal? = null
) : BaseGsonInput(), Parcelable {

    /**
     * Same hash path as the parse input: base values first, then SecurityHashHelper.hashInput over this
     * object and the session id.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        SecurityHashHelper.hashInput(this, sessionId).also { addHashValue(it) }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
    }

    public class Creator : Parcelable.Creator<ShoppingPaymentWithQrUpdateInput> {

        /**
         * The cast to BigDecimal? matches what writeToParcel wrote; any other serialized type at
         * this position would fail the cast with a ClassCastException.
         */
        override fun createFromParcel(parcel: Parcel) = ShoppingPaymentWithQrUpdateInput(
                parcel.readSerializable() as BigDecimal?)

        override fun newArray(size: Int) = arrayOfNulls<ShoppingPaymentWithQrUpdateInput?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingPaymentWithQrUpdateInput> = ShoppingPaymentWithQrUpdateInput.Creator()
    }

}
