/*
 * Flattens one joint application's tracking record into an Android Parcel and rebuilds it from
 * one. writeToParcel writes the fields in a fixed order, and ParcelCreator.createFromParcel reads
 * them back in that same order as constructor arguments, so the two must change together. The
 * product list, each nullable nested object and each nullable enum is preceded by a 0/1 presence
 * int, and booleans become ints. BigDecimal fields go through Java serialization. Products,
 * advantages and terms of use are written by their own writeToParcel and read back through their
 * own CREATOR.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingJointApplicationTrackingMobileOutput(
    var products: List<DigitalCrossSellingJointAppliedProductTrackingMobileOutput?>? = null,
    var proposedAdvantage: DigitalCrossSellingJointApplicationAdvantageMobileOutput? = null,
    var deservedAdvantage: DigitalCrossSellingJointApplicationAdvantageMobileOutput? = null,
    var advantageDisplayStatus: DigitalCrossSellingTrackingApplicationStatus? = null,
    var applicationDate: String? = null,
    var helpDescription: String? = null,
    var helpActive: Boolean = false,
    var advantageDescription: String? = null,
    var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null,
    var termsOfUseActive: Boolean = false,
    var timeDepositAccountUnitNum: BigDecimal? = null,
    var timeDepositAccountNum: BigDecimal? = null,
    var demandDepositAccountUnitNum: BigDecimal? = null,
    var demandDepositAccountNum: BigDecimal? = null,
    var creditApplicationId: BigDecimal? = null,
    var advantageStatusActive: Boolean = false
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added, removed or reordered here must be mirrored in
     * ParcelCreator.createFromParcel. The Parcel holds no field names, so a mismatch shifts every
     * later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.products == null) {
            `out`.writeInt(0)
        } else {
            `out`.writeInt(1)
            // The list is written as flag 1, then its size, then each product in turn: two
            // products give 1, 2, product A, product B. Every element must be non-null, because
            // the !! throws on a null entry.
            `out`.writeInt(this.products!!.size)
            for (products in this.products!!) {
                products!!.writeToParcel(`out`, flags)
            }
        }
        if (this.proposedAdvantage == null) {
            `out`.writeInt(0)
        } else {
            `out`.writeInt(1)
            proposedAdvantage!!.writeToParcel(`out`, flags)
        }
        if (this.deservedAdvantage == null) {
            `out`.writeInt(0)
        } else {
            `out`.writeInt(1)
            deservedAdvantage!!.writeToParcel(`out`, flags)
        }
        if (this.advantageDisplayStatus == null) {
            `out`.writeInt(0)
        } else {
            `out`.writeInt(1)
            // The enum is stored by its name and restored with valueOf, so the name must match a
            // constant of DigitalCrossSellingTrackingApplicationStatus on the reading side.
            `out`.writeString(advantageDisplayStatus!!.name)
        }
        // Plain strings get no presence flag because writeString records null itself.
        `out`.writeString(this.applicationDate)
        `out`.writeString(this.helpDescription)
        `out`.writeInt(if (this.helpActive) 1 else 0)
        `out`.writeString(this.advantageDescription)
        if (this.termsOfUse == null) {
            `out`.writeInt(0)
        } else {
            `out`.writeInt(1)
            termsOfUse!!.writeToParcel(`out`, flags)
        }
        `out`.writeInt(if (this.termsOfUseActive) 1 else 0)
        // BigDecimal has no Parcel primitive, so each one is written with writeSerializable, which
        // also accepts null.
        `out`.writeSerializable(this.timeDepositAccountUnitNum)
        `out`.writeSerializable(this.timeDepositAccountNum)
        `out`.writeSerializable(this.demandDepositAccountUnitNum)
        `out`.writeSerializable(this.demandDepositAccountNum)
        `out`.writeSerializable(this.creditApplicationId)
        `out`.writeInt(if (this.advantageStatusActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingJointApplicationTrackingMobileOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingJointApplicationTrackingMobileOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingJointApplicationTrackingMobileOutput {
            val products: MutableList<DigitalCrossSellingJointAppliedProductTrackingMobileOutput?>?
            if (`parcel`.readInt() != 0) {
                // Reads the count written after the presence flag and presizes the list. The loop
                // then consumes exactly that many product records before the advantage flags are
                // read.
                val readInt = `parcel`.readInt()
                products = ArrayList(readInt)
                for (i in 0 until readInt) {
                    products.add(DigitalCrossSellingJointAppliedProductTrackingMobileOutput.CREATOR.createFromParcel(parcel))
                }
            } else {
                products = null
            }
            // Kotlin evaluates these arguments left to right, so each read here consumes the
            // Parcel in the order writeToParcel wrote it. A null proposedAdvantage, for example,
            // leaves a single 0 that the first inline readInt consumes.
            return DigitalCrossSellingJointApplicationTrackingMobileOutput(
                products,
                if (`parcel`.readInt() == 0) null else DigitalCrossSellingJointApplicationAdvantageMobileOutput.CREATOR.createFromParcel(parcel),
                if (`parcel`.readInt() == 0) null else DigitalCrossSellingJointApplicationAdvantageMobileOutput.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else DigitalCrossSellingTrackingApplicationStatus.valueOf(parcel.readString()!!),
                `parcel`.readString(),
                `parcel`.readString(),
                `parcel`.readInt() != 0,
                `parcel`.readString(),
                if (`parcel`.readInt() != 0) DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(parcel) else null,
                `parcel`.readInt() != 0,
                `parcel`.readSerializable() as BigDecimal?,
                `parcel`.readSerializable() as BigDecimal?,
                `parcel`.readSerializable() as BigDecimal?,
                `parcel`.readSerializable() as BigDecimal?,
                `parcel`.readSerializable() as BigDecimal?,
                `parcel`.readInt() != 0
            )
        }

        /**
         * Lets the framework allocate arrays of this type; every slot starts out null.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingJointApplicationTrackingMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
