/*
 * Holds optional fields for an offer advantage, including a nested bar object and a nested popup
 * object, and parcels them field by field. The creator reads values in exactly the order that
 * writeToParcel writes them. Adding or reordering a field therefore means changing both places
 * together, or every later value would be read into the wrong slot.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingOfferAdvantageMobileOutput(
    var quantity : BigDecimal? = null,
    var quantityType : String? = null,
    var information : String? = null,
    var productAddDropInformation: String? = null,
    var disableInformation : Boolean = false,
    var advantageBar : DigitalCrossSellingAdvantageBarOutput? = null,
    var advantagePopup : DigitalCrossSellingAdvantagePopupOutput? = null
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The BigDecimal travels through Java serialization, and a null quantity is written and
        // read back as null.
        writeSerializable(quantity)
        writeString(quantityType)
        writeString(information)
        writeString(productAddDropInformation)
        writeInt(if (disableInformation) 1 else 0)

        // Each nested object is preceded by a 1 or 0 marker that tells the reader whether to
        // rebuild it; when the bar is null, only 0 is written and no bar fields follow.
        advantageBar?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            writeInt(0)
        }

        advantagePopup?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            writeInt(0)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingOfferAdvantageMobileOutput> = AdvantageMobileOutputCreator()
    }
}

class AdvantageMobileOutputCreator : Parcelable.Creator<DigitalCrossSellingOfferAdvantageMobileOutput> {
    /**
     * For example, with no bar and a popup present, the stream holds 0 and then 1 followed by the
     * popup's fields. The bar slot becomes null, and the popup is rebuilt by its own CREATOR.
     */
    override fun createFromParcel(source: Parcel?) = DigitalCrossSellingOfferAdvantageMobileOutput(
            source!!.readSerializable() as BigDecimal?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            if (source.readInt() != 0) DigitalCrossSellingAdvantageBarOutput.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) DigitalCrossSellingAdvantagePopupOutput.CREATOR.createFromParcel(source) else null)

    override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingOfferAdvantageMobileOutput>(size)
}
