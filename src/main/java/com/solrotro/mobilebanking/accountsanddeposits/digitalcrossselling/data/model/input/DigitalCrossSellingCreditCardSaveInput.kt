/*
 * Holds the fields of a credit card application save request and copies them into an Android
 * Parcel and back, alongside being Serializable and extending BaseGsonInput. writeToParcel and
 * InputCreator.createFromParcel must visit the sixteen fields in exactly the same order, because a
 * Parcel is read back positionally with no field names. Each nullable Boolean is written as a
 * presence int, followed by a 1/0 value only when it is present, and the reader mirrors this. The
 * companion CREATOR hands InputCreator to the platform so it can rebuild instances.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.io.Serializable

class DigitalCrossSellingCreditCardSaveInput @JvmOverloads constructor(
    var paymentWeek: String? = null,
    var ccardUnitNum: String? = null,
    var autoLimitIncInd: Boolean? = null,
    var internetInd: Boolean? = null,
    var statementType: String? = null,
    var statementApplyInd: Boolean? = null,
    var deliveryType: String? = null,
    var deliveryAddress: String? = null,
    var deliveryBranch: String? = null,
    var retryApplyInd: Boolean? = null,
    var amexInd: Boolean? = null,
    var tckn: String? = null,
    var referenceCard: String? = null,
    var amexStartYear: String? = null,
    var university: String? = null,
    var uniClassInfo: String? = null
) : BaseGsonInput(), Parcelable, Serializable {
    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.paymentWeek)
        parcel.writeString(this.ccardUnitNum)
        // A nullable Boolean takes one or two ints. For example, null writes [0], true writes [1,
        // 1] and false writes [1, 0], so the reader must check the first int before reading a
        // second.
        if (this.autoLimitIncInd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.autoLimitIncInd!!) 1 else 0)
        }
        if (this.internetInd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.internetInd!!) 1 else 0)
        }
        // The string fields between the Boolean blocks rely on writeString, which accepts null and
        // reads back as null.
        parcel.writeString(this.statementType)
        if (this.statementApplyInd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.statementApplyInd!!) 1 else 0)
        }
        parcel.writeString(this.deliveryType)
        parcel.writeString(this.deliveryAddress)
        parcel.writeString(this.deliveryBranch)
        if (this.retryApplyInd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.retryApplyInd!!) 1 else 0)
        }
        if (this.amexInd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.amexInd!!) 1 else 0)
        }
        parcel.writeString(this.tckn)
        parcel.writeString(this.referenceCard)
        parcel.writeString(this.amexStartYear)
        parcel.writeString(this.university)
        parcel.writeString(this.uniClassInfo)
    }

    class InputCreator : Parcelable.Creator<DigitalCrossSellingCreditCardSaveInput> {

        /**
         * Kotlin evaluates arguments left to right, so each read consumes the next value in write
         * order. For a Boolean, a 0 flag yields null and skips the second read. For example, [1,
         * 0] yields false. Reordering any argument here or in writeToParcel misaligns every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingCreditCardSaveInput(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of n null slots for the framework to fill.
         */
        override fun newArray(n: Int) = n.let { arrayOfNulls<DigitalCrossSellingCreditCardSaveInput>(it) }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditCardSaveInput> = InputCreator()
    }
}
