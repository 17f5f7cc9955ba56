/*
 * Carries the content and flags for one offered product card: an optional image resource id, nine
 * nullable strings and two visibility flags, all with defaults. writeToParcel emits the image id
 * behind a presence flag, then the strings in declaration order, then the two booleans as 0/1
 * ints. createFromParcel reads them back in exactly that sequence.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class DigitalCrossSellingOfferProductBean(
    var imageResId: Int? = null,
    var productTitleText: String? = null,
    var productSpecialTitleText: String? = null,
    var productExplanationText: String? = null,
    var productTimeText: String? = null,
    var productInterestRateText: String? = null,
    var productExplanationTwoText: String? = null,
    var productEditLinkBtnText: String? = null,
    var productErrorMessageText: String? = null,
    var productTag: String? = null,
    var hideInterestRate: Boolean = false,
    var hideError: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only 0, while id 7, for example, writes 1 then 7, so the reader
        // consumes one or two ints here.
        if (imageResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageResId!!)
        }
        parcel.writeString(productTitleText)
        parcel.writeString(productSpecialTitleText)
        parcel.writeString(productExplanationText)
        parcel.writeString(productTimeText)
        parcel.writeString(productInterestRateText)
        parcel.writeString(productExplanationTwoText)
        parcel.writeString(productEditLinkBtnText)
        parcel.writeString(productErrorMessageText)
        parcel.writeString(productTag)
        // These two trailing ints are written hideInterestRate first, then hideError. The reader
        // treats any non-zero value as true.
        parcel.writeInt(if (hideInterestRate) 1 else 0)
        parcel.writeInt(if (hideError) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingOfferProductBean> =
            object : Parcelable.Creator<DigitalCrossSellingOfferProductBean> {
                override fun createFromParcel(source: Parcel): DigitalCrossSellingOfferProductBean {
                    // The nine string reads are positional and map in turn onto productTitleText
                    // through productTag. Adding or moving a field means changing both this
                    // argument list and writeToParcel at the same position.
                    return DigitalCrossSellingOfferProductBean(if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(), source.readString(), source.readString(),
                        source.readString(), source.readString(), source.readString(),
                        source.readInt() != 0, source.readInt() != 0)
                }

                override fun newArray(size: Int): Array<DigitalCrossSellingOfferProductBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
