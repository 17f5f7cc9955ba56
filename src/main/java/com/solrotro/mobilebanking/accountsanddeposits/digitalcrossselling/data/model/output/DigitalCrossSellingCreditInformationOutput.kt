/*
 * Carries nullable credit figures as BigDecimal, several text values, an optional nested stepper
 * and an optional pricing flag, and moves them across Android parcels. writeToParcel writes every
 * field in one fixed sequence, and ParcelCreator reads them back in that same sequence and passes
 * them positionally to the full constructor. Nothing in the parcel names a field, so any added,
 * removed or reordered property must change the constructor, the write order and the read order
 * together.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingCreditInformationOutput: BaseGsonOutput, Parcelable, Serializable {
    var creditAmount: BigDecimal? = null
    var maturity: BigDecimal? = null
    var installmentAmount: BigDecimal? = null
    var interestRate: BigDecimal? = null
    var commissionAmount: BigDecimal? = null
    var yearlyCostRate: BigDecimal? = null
    var totalAmount: BigDecimal? = null
    var statementPdfData: String? = null
    var currency: String? = null
    var stepper: DigitalCrossSellingStepperMobileOutput? = null
    var purpose: String? = null
    var pricingStatusChanged: Boolean? = null
    var pricingStatusFlag: String? = null
    var calculatedInterestRate: String? = null
    var calculatedInstallmentAmount: String? = null
    var calculatedRateMessageTitle: String? = null
    var calculatedRateMessageBody: String? = null

    /**
     * The parameter order is the contract createFromParcel relies on: it passes seventeen decoded
     * values by position, so this list must match the write order.
     */
    constructor(
        creditAmount: BigDecimal? = null,
        maturity: BigDecimal? = null,
        installmentAmount: BigDecimal? = null,
        interestRate: BigDecimal? = null,
        commissionAmount: BigDecimal? = null,
        yearlyCostRate: BigDecimal? = null,
        totalAmount: BigDecimal? = null,
        statementPdfData: String? = null,
        currency: String? = null,
        stepper: DigitalCrossSellingStepperMobileOutput? = null,
        purpose: String? = null,
        pricingStatusChanged: Boolean? = null,
        pricingStatusFlag: String? = null,
        calculatedInterestRate: String? = null,
        calculatedInstallmentAmount: String? = null,
        calculatedRateMessageTitle: String? = null,
        calculatedRateMessageBody: String? = null
    ) {
        this.creditAmount = creditAmount
        this.maturity = maturity
        this.installmentAmount = installmentAmount
        this.interestRate = interestRate
        this.commissionAmount = commissionAmount
        this.yearlyCostRate = yearlyCostRate
        this.totalAmount = totalAmount
        this.statementPdfData = statementPdfData
        this.currency = currency
        this.stepper = stepper
        this.purpose = purpose
        this.pricingStatusChanged = pricingStatusChanged
        this.pricingStatusFlag = pricingStatusFlag
        this.calculatedInterestRate = calculatedInterestRate
        this.calculatedInstallmentAmount = calculatedInstallmentAmount
        this.calculatedRateMessageTitle = calculatedRateMessageTitle
        this.calculatedRateMessageBody = calculatedRateMessageBody
    }

    /**
     * Delegates with seventeen nulls, one per parameter, giving an empty instance whose mutable
     * properties callers fill in afterwards.
     */
    constructor() : this(
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )

    /**
     * Returns 0 because no field is a file descriptor that would need the CONTENTS_FILE_DESCRIPTOR
     * bit.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The seven BigDecimal fields go through Java serialization; a null is written so that
        // readSerializable returns null, which the nullable casts accept.
        dest.writeSerializable(this.creditAmount)
        dest.writeSerializable(this.maturity)
        dest.writeSerializable(this.installmentAmount)
        dest.writeSerializable(this.interestRate)
        dest.writeSerializable(this.commissionAmount)
        dest.writeSerializable(this.yearlyCostRate)
        dest.writeSerializable(this.totalAmount)
        dest.writeString(this.statementPdfData)
        dest.writeString(this.currency)
        // A presence int comes before the stepper: 0 means null and nothing follows, while 1 means
        // the stepper's own parcel data follows. The reader hands that data to the stepper type's
        // CREATOR, so the stepper's write and read must match each other.
        if (this.stepper == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.stepper!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.purpose)
        // Null writes just 0, true writes 1 then 1, and false writes 1 then 0, so the reader must
        // check the first int before reading a second.
        if (this.pricingStatusChanged == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.pricingStatusChanged!!) 1 else 0)
        }
        dest.writeString(this.pricingStatusFlag)
        dest.writeString(this.calculatedInterestRate)
        dest.writeString(this.calculatedInstallmentAmount)
        dest.writeString(this.calculatedRateMessageTitle)
        dest.writeString(this.calculatedRateMessageBody)
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingCreditInformationOutput?> {
        /**
         * Each readInt in a conditional argument consumes a presence flag before the value it
         * guards, and Kotlin evaluates arguments left to right, which keeps the reads aligned with
         * the writes.
         */
        override fun createFromParcel(source: Parcel): DigitalCrossSellingCreditInformationOutput {
            return DigitalCrossSellingCreditInformationOutput(
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readSerializable() as BigDecimal?,
                source.readString(),
                source.readString(),
                if ((source.readInt() == 0)) null else DigitalCrossSellingStepperMobileOutput.CREATOR.createFromParcel(
                    source
                ),
                source.readString(),
                if ((source.readInt() == 0)) null else (source.readInt() != 0),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingCreditInformationOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditInformationOutput?> = ParcelCreator()
    }
}
