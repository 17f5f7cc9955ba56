/*
 * Holds the choices gathered by a credit card application form, such as card type, payment,
 * statement and delivery options, branch and university details and several yes/no flags, and
 * carries them through a Parcel. Every field is nullable, so an unset choice comes back as null
 * after the round trip instead of a default value. String fields rely on Parcel's own null
 * handling. The nullable Int and Boolean fields use a leading 0/1 presence int followed by the
 * value. writeToParcel and createFromParcel must keep the same field order and encodings.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.pageinitializationparameters

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseOutputBean

import java.io.Serializable

class DigitalCrossSellingCreditCardFormInitializationParameters(
    var chosenCardType: Int? = null,
    var paymentType: String? = null,
    var paymentWeek: String? = null,
    var amexMemberShipStartYear: String? = null,
    var tkNumber: String? = null,
    var membershipFee: String? = null,
    var cardImage: String? = null,
    var recommenderCardNumber: String? = null,
    var workingBranch: String? = null,
    var workingGarantiBranch: String? = null,
    var university: String? = null,
    var universityClass: String? = null,
    var autoLimitIncrease: Boolean? = null,
    var onlineShopping: Boolean? = null,
    var extreChoice: String? = null,
    var extreAddresChoice: String? = null,
    var deliveryType: String? = null,
    var deliveryAddresChoice: String? = null,
    var deliveryBranch: String? = null,
    var amexCardRequest: Boolean? = null,
    var retryAfterDeny: Boolean? = null,
) : BaseOutputBean(), Parcelable, Serializable, DigitalCrossSellingInitializationParameters {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are written as a presence flag, followed by the value when present
        if (chosenCardType != null) {
            parcel.writeInt(1)
            // The non-null assertion follows the null check on the same var; for example, a card
            // type of 3 writes the ints 1 and 3, while null writes only 0.
            parcel.writeInt(chosenCardType!!)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no separate flag, because writeString records a null value itself and
        // readString returns it.
        parcel.writeString(paymentType)
        parcel.writeString(paymentWeek)
        parcel.writeString(amexMemberShipStartYear)
        parcel.writeString(tkNumber)
        parcel.writeString(membershipFee)
        parcel.writeString(cardImage)
        parcel.writeString(recommenderCardNumber)
        parcel.writeString(workingBranch)
        parcel.writeString(workingGarantiBranch)
        parcel.writeString(university)
        parcel.writeString(universityClass)
        if (autoLimitIncrease != null) {
            parcel.writeInt(1)
            // A Boolean? uses one or two ints: true writes 1,1, false writes 1,0 and null writes
            // 0.
            parcel.writeInt(if (autoLimitIncrease!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (onlineShopping != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (onlineShopping!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(extreChoice)
        parcel.writeString(extreAddresChoice)
        parcel.writeString(deliveryType)
        parcel.writeString(deliveryAddresChoice)
        parcel.writeString(deliveryBranch)
        // Same three-state encoding as the other nullable Booleans, placed after the delivery
        // strings so that it matches the read order.
        if (amexCardRequest != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (amexCardRequest!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (retryAfterDeny != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (retryAfterDeny!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingCreditCardFormInitializationParameters> {
        override fun createFromParcel(parcel: Parcel) =
            DigitalCrossSellingCreditCardFormInitializationParameters(
                chosenCardType = if (parcel.readInt() == 0) null else parcel.readInt(),
                paymentType = parcel.readString(),
                paymentWeek = parcel.readString(),
                amexMemberShipStartYear = parcel.readString(),
                tkNumber = parcel.readString(),
                membershipFee = parcel.readString(),
                cardImage = parcel.readString(),
                recommenderCardNumber = parcel.readString(),
                workingBranch = parcel.readString(),
                workingGarantiBranch = parcel.readString(),
                university = parcel.readString(),
                universityClass = parcel.readString(),
                autoLimitIncrease = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                onlineShopping = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                extreChoice = parcel.readString(),
                extreAddresChoice = parcel.readString(),
                deliveryType = parcel.readString(),
                deliveryAddresChoice = parcel.readString(),
                deliveryBranch = parcel.readString(),
                amexCardRequest = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                retryAfterDeny = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingCreditCardFormInitializationParameters?> =
            arrayOfNulls(size)
    }
}
