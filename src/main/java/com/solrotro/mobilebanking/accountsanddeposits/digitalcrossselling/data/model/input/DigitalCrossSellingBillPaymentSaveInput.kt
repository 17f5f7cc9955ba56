/*
 * Collects a bill payment setup (account and card payment instrument lists, a collection type, an
 * auto-pay flag and bill names) and flattens it into a Parcel in a fixed order. writeToParcel
 * emits each instrument list as a presence marker, a count and then each item's own fields,
 * followed by the string, the flag and the string list; createFromParcel reads the same sequence
 * back. The reads depend only on position, so any change to field order or encoding must be made
 * on both sides.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingBillPaymentSaveInput(
    var accountPaymentInstrument: List<DigitalCrossSellingAccountPaymentInstrumentSaveInput>? = null,
    var cardPaymentInstrument: List<DigitalCrossSellingBillPaymentCardInstrumentSaveInput>? = null,
    var collectionType: String? = null,
    var payAllAutomatically: Boolean = false,
    var billNames: List<String?>? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a null list and 1 a present one, so null and empty stay distinct: an
        // empty list writes 1 and then a size of 0.
        if (accountPaymentInstrument == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(accountPaymentInstrument!!.size)
            for (item in accountPaymentInstrument!!) {
                // Items are written inline through their own writeToParcel rather than as nested
                // parcelables, so the reader must call each item type's CREATOR directly.
                item.writeToParcel(out, flags)
            }
        }
        if (cardPaymentInstrument == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cardPaymentInstrument!!.size)
            for (item in cardPaymentInstrument!!) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(collectionType)
        out.writeInt(if (payAllAutomatically) 1 else 0)
        // writeStringList records a null list itself, and createStringArrayList on the reading
        // side returns null for it.
        out.writeStringList(billNames)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingBillPaymentSaveInput?> = object :
            Parcelable.Creator<DigitalCrossSellingBillPaymentSaveInput?> {

            override fun createFromParcel(parcel: Parcel): DigitalCrossSellingBillPaymentSaveInput? {

                var accountPaymentInstrumentTemp: ArrayList<DigitalCrossSellingAccountPaymentInstrumentSaveInput>? =
                    null
                // When the presence marker is 0 the list stays null and no count is read.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    accountPaymentInstrumentTemp =
                        ArrayList<DigitalCrossSellingAccountPaymentInstrumentSaveInput>(size)
                    for (i in 0 until size) {
                        accountPaymentInstrumentTemp.add(DigitalCrossSellingAccountPaymentInstrumentSaveInput.CREATOR.createFromParcel(parcel))
                    }
                }

                var cardPaymentInstrumentTemp: ArrayList<DigitalCrossSellingBillPaymentCardInstrumentSaveInput>? =
                    null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    cardPaymentInstrumentTemp =
                        ArrayList<DigitalCrossSellingBillPaymentCardInstrumentSaveInput>(size)
                    for (i in 0 until size) {
                        cardPaymentInstrumentTemp.add(
                            DigitalCrossSellingBillPaymentCardInstrumentSaveInput.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                }

                // Arguments are evaluated left to right, so readString, readInt and
                // createStringArrayList consume the parcel in the order collectionType,
                // payAllAutomatically and billNames were written.
                return DigitalCrossSellingBillPaymentSaveInput(
                    accountPaymentInstrumentTemp,
                    cardPaymentInstrumentTemp,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingBillPaymentSaveInput?> {
                return arrayOfNulls(size)
            }
        }

    }
}
