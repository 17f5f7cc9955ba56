package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

/**
 * Output class to save the result of firm bonus control web service including the remaining
 * firm bonus amount. Contains parcelable implementation since allows parceling
 * for the related classes with [android.os.Parcel] object.
 */
class ShoppingPaymentWithQrFirmBonusControlOutput(

        /** Variable that keeps the remaining firm bonus value. */
        var firmBonus: BigDecimal? = null) : BaseGsonOutput(), Parcelable {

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
        // writeSerializable accepts null, so a missing bonus survives the round trip and comes
        // back as null.
        parcel.writeSerializable(firmBonus)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShoppingPaymentWithQrFirmBonusControlOutput> {

            /**
             * {@inheritDoc}
             */
            override fun createFromParcel(parcel: Parcel): ShoppingPaymentWithQrFirmBonusControlOutput {
                // The nullable cast keeps a null bonus from throwing.
                return ShoppingPaymentWithQrFirmBonusControlOutput(parcel.readSerializable() as BigDecimal?)
            }

            /**
             * {@inheritDoc}
             */
            override fun newArray(size: Int): Array<out ShoppingPaymentWithQrFirmBonusControlOutput?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
