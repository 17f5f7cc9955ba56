/*
 * Holds one digital cross-selling offer and converts it to and from an Android Parcel. The offer
 * has optional bill, credit, advantage and terms-of-use parts, two optional product lists, an
 * optional selection limit and four flags. writeToParcel and CREATOR.createFromParcel must use the
 * same field order. Each nullable field is preceded by an int marker, 0 for null and 1 for
 * present, and each list also carries its count. Adding or moving a field on only one side
 * misaligns every read after it.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

/**
 * Every property has a default, so constructing with no arguments gives all nulls and false flags.
 * The parameter order is also the order in which createFromParcel passes the decoded values.
 */
class DigitalCrossSellingOfferOutput(
        var bill: DigitalCrossSellingOfferBillMobileOutput? = null,
        var credit: DigitalCrossSellingOfferCreditMobileOutput? = null,
        var advantage: DigitalCrossSellingOfferAdvantageMobileOutput? = null,
        var defaultOfferedProducts: List<DigitalCrossSellingOfferProductMobileOutput>? = null,
        var allOfferedProducts: List<DigitalCrossSellingOfferProductMobileOutput>? = null,
        var maxSelectableProductCount: Int? = null,
        var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null,
        var termsOfUseActive: Boolean = false,
        var advantageApplicableCardExist: Boolean = false,
        var offeredBill: Boolean = false,
        var insuranceCreditVisible: Boolean = false
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with bill present, credit and advantage null and two default products, this writes
     * 1, the bill data, 0, 0, 1, 2, then each product in turn.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (bill == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bill?.writeToParcel(out, flags)
        }

        if (credit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            credit?.writeToParcel(out, flags)
        }

        if (advantage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            advantage?.writeToParcel(out, flags)
        }

        // An empty list writes 1 and then 0, so it reads back as an empty list and not as null.
        if (defaultOfferedProducts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(defaultOfferedProducts?.size ?: 0)
            defaultOfferedProducts?.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (allOfferedProducts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(allOfferedProducts?.size ?: 0)
            allOfferedProducts?.forEach {
                it.writeToParcel(out, flags)
            }
        }

        // The marker keeps a stored 0 distinct from a null limit.
        if (maxSelectableProductCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxSelectableProductCount ?: 0)
        }

        if (termsOfUse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            termsOfUse?.writeToParcel(out, flags)
        }

        // The booleans have no marker, since each is one int (1 for true, 0 for false). They must
        // stay last and in this order to match the final four readInt calls.
        out.writeInt(if (termsOfUseActive) 1 else 0)
        out.writeInt(if (advantageApplicableCardExist) 1 else 0)
        out.writeInt(if (offeredBill) 1 else 0)
        out.writeInt(if (insuranceCreditVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingOfferOutput> {
        /**
         * Kotlin evaluates these arguments left to right, so each marker is consumed before the
         * matching nested CREATOR reads that field's body.
         */
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingOfferOutput {
            return DigitalCrossSellingOfferOutput(
                    if (parcel.readInt() == 0) null else DigitalCrossSellingOfferBillMobileOutput.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DigitalCrossSellingOfferCreditMobileOutput.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DigitalCrossSellingOfferAdvantageMobileOutput.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // The size is read only after a nonzero marker. It presizes the list and
                        // sets how many product records are decoded.
                        val size = parcel.readInt()
                        val list = ArrayList<DigitalCrossSellingOfferProductMobileOutput>(size)
                        repeat(size) {
                            list.add(DigitalCrossSellingOfferProductMobileOutput.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<DigitalCrossSellingOfferProductMobileOutput>(size)
                        repeat(size) {
                            list.add(DigitalCrossSellingOfferProductMobileOutput.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingOfferOutput?> {
            return arrayOfNulls(size)
        }
    }
}
