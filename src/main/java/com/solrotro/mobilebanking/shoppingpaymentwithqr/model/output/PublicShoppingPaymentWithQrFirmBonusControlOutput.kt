/*
 * Holds a firm bonus amount from a response and lets it cross a Parcel; writeToParcel writes only
 * firmBonus, so fields set by BaseGsonOutput are not carried across.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

class PublicShoppingPaymentWithQrFirmBonusControlOutput(
    var firmBonus: BigDecimal? = null
) : BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(firmBonus)
    }

    public class Creator : Parcelable.Creator<PublicShoppingPaymentWithQrFirmBonusControlOutput> {

        /**
         * A null firmBonus is written as a null serializable and comes back as null here, so the
         * nullable default holds after a round trip.
         */
        override fun createFromParcel(parcel: Parcel) = PublicShoppingPaymentWithQrFirmBonusControlOutput(
                parcel.readSerializable() as BigDecimal?)

        override fun newArray(size: Int) = arrayOfNulls<PublicShoppingPaymentWithQrFirmBonusControlOutput?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicShoppingPaymentWithQrFirmBonusControlOutput> = PublicShoppingPaymentWithQrFirmBonusControlOutput.Creator()
    }

}
