/*
 * Packs up to three optional parts of one application (a credit card part, a para card part and a
 * list of bills) into a single object that extends BaseGsonInput and can also be parceled or
 * Java-serialized. writeToParcel and CREATOR.createFromParcel mirror each other: each part is
 * preceded by an int flag, 1 for present and 0 for null. Each nested part is then written and read
 * by its own class, in the fixed order credit card, para card, bills.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable
import java.util.ArrayList

class DigitalCrossSellingSaveApplicationMobileInput(
    var creditCard: DigitalCrossSellingSaveCreditCardApplicationInput? = null,
    var paraCard: DigitalCrossSellingSaveParaCardApplicationInput? = null,
    var bills: List<DigitalCrossSellingSaveBillApplicationMobileInput>? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A present card writes 1 and then its own fields. The reader checks this flag before
        // handing the parcel to the card's CREATOR, so the write order here must match the read
        // order in createFromParcel.
        creditCard?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        paraCard?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        bills?.let {
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many bills to read. For
            // example, two bills write 1, 2, then two bill records. An empty list writes 1, 0 and
            // reads back as an empty list, not null.
            it.size.let { size ->
                out.writeInt(size)
                it.forEach { bill ->
                    bill.writeToParcel(out, flags)
                }
            }
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingSaveApplicationMobileInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingSaveApplicationMobileInput {
            val creditCard = if (parcel.readInt() == 0) null else DigitalCrossSellingSaveCreditCardApplicationInput.CREATOR.createFromParcel(parcel)
            val paraCard = if (parcel.readInt() == 0) null else DigitalCrossSellingSaveParaCardApplicationInput.CREATOR.createFromParcel(parcel)
            val bills = if (parcel.readInt() == 0) null else ArrayList<DigitalCrossSellingSaveBillApplicationMobileInput>().apply {
                // Reads the count once and then builds that many bills in sequence, each consuming
                // exactly what its writeToParcel wrote.
                repeat(parcel.readInt()) {
                    add(DigitalCrossSellingSaveBillApplicationMobileInput.CREATOR.createFromParcel(parcel))
                }
            }
            return DigitalCrossSellingSaveApplicationMobileInput(creditCard, paraCard, bills)
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingSaveApplicationMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
