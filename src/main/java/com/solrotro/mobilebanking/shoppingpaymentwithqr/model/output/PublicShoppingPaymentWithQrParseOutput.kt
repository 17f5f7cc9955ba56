/*
 * Carries a parsed QR result from a response, made up of the merchant name, amount, an invalid
 * flag and an optional nested refund object, and moves it through a Parcel. writeToParcel and
 * createFromParcel handle the four fields in the same order, with the refund object nested inline
 * behind a presence flag.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

class PublicShoppingPaymentWithQrParseOutput(
    var merchantName: String? = null,
    var amount: BigDecimal? = null,
    var invalidQr: Boolean = false,
    var refundObj: ShoppingPaymentWithQrRefundOutput? = null
) : BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(merchantName)
        out.writeSerializable(amount)
        // invalidQr is stored as 1 or 0; on reading, any nonzero int counts as true.
        out.writeInt(if (invalidQr) 1 else 0)
        if (refundObj == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            refundObj?.writeToParcel(out, flags)
        }
    }

    public class Creator : Parcelable.Creator<PublicShoppingPaymentWithQrParseOutput> {

        override fun createFromParcel(parcel: Parcel): PublicShoppingPaymentWithQrParseOutput {
            val merchantName = parcel.readString()
            val amount = parcel.readSerializable() as BigDecimal?
            val invalidQr = parcel.readInt() != 0
            // The flag read first decides whether the nested CREATOR runs: 0 gives null and reads
            // nothing more, otherwise the refund fields are read inline, which relies on that
            // CREATOR matching its own writeToParcel.
            val refundObj: ShoppingPaymentWithQrRefundOutput? = if (parcel.readInt() == 0) null else ShoppingPaymentWithQrRefundOutput.CREATOR.createFromParcel(parcel)
            return PublicShoppingPaymentWithQrParseOutput(
                merchantName, amount, invalidQr, refundObj)
        }

        override fun newArray(size: Int) = arrayOfNulls<PublicShoppingPaymentWithQrParseOutput?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicShoppingPaymentWithQrParseOutput> = PublicShoppingPaymentWithQrParseOutput.Creator()
    }

}
