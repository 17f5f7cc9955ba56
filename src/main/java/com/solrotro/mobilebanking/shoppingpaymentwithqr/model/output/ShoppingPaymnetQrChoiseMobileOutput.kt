package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput

import java.math.BigDecimal

/**
 * Output class to save the result data of mobile choise service. Contains parcelable
 * implementation since allows parceling for the related classes with [android.os.Parcel]
 * object.
 */
class ShoppingPaymnetQrChoiseMobileOutput(

        /** Variable that keeps the account card container data. */
        var accountCardContainer: AccountCardMobileContainerOutput? = null,

        /** Variable that keeps the related QR identifier for referral to the shopping process. */
        var qrId: BigDecimal? = null,

        /** Variable that keeps the amount of shopping transaction. */
        var amount: BigDecimal? = null,

        /** Variable that keeps the shown merchant name on summary screen. */
        var merchantName: String? = null,

        /** Variable that indicates whether use bonus is available for payment or not. */
        var bonusAvailable: Boolean = false,

        /** Variable that indicates whether use firm bonus is
          available for payment or not. */
        var firmBonusAvailable: Boolean = false) : BaseGsonOutput(), Parcelable {

    /**
     * {@inheritDoc}
     */
    override fun describeContents() : Int {
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        // writeParcelable stores the container's class name ahead of its data and also handles
        // null, so the reader must use readParcelable.
        parcel.writeParcelable(accountCardContainer, i)
        parcel.writeSerializable(qrId)
        parcel.writeSerializable(amount)
        parcel.writeString(merchantName)
        // Both flags are written as 1 or 0, and their order here must match the two reads in
        // createFromParcel.
        parcel.writeInt(if (bonusAvailable) 1 else 0)
        parcel.writeInt(if (firmBonusAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShoppingPaymnetQrChoiseMobileOutput> {

            /**
             * {@inheritDoc}
             */
            override fun createFromParcel(parcel: Parcel): ShoppingPaymnetQrChoiseMobileOutput {
                // This class's loader is passed so that the class name stored by writeParcelable
                // can be resolved to the container type.
                val accountCardContainer = parcel.readParcelable<AccountCardMobileContainerOutput>(ShoppingPaymnetQrChoiseMobileOutput::class.java.classLoader)
                // qrId and amount are both BigDecimal, so reading them in swapped order would pass
                // silently with the two values exchanged.
                val qrId = parcel.readSerializable() as BigDecimal?
                val amount = parcel.readSerializable() as BigDecimal?
                val merchantName = parcel.readString()
                val bonusAvailable = parcel.readInt() != 0
                val firmBonusAvailable = parcel.readInt() != 0
                // Constructor arguments follow the parcel order, which mirrors the declaration
                // order of the properties.
                return ShoppingPaymnetQrChoiseMobileOutput(accountCardContainer, qrId, amount, merchantName, bonusAvailable, firmBonusAvailable)
            }

            /**
             * {@inheritDoc}
             */
            override fun newArray(size: Int): Array<out ShoppingPaymnetQrChoiseMobileOutput?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
