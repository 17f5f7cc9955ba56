/*
 * Describes one selectable product entry: a view type, title, checked state and tag, all with
 * defaults so it can be built field by field. The optional view type is parcelled behind a
 * presence flag, while the non-null checked state is a plain 0/1 int.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class DigitalCrossSellingOfferChooserProductBean(
    var productViewType: Int? = null,
    var productTitleText: String? = null,
    var isChecked: Boolean = false,
    var productTag: String? = null
        ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For productViewType 3 this writes 1 then 3, and for null it writes just 0. The reader
        // must therefore check the flag before reading another int.
        if (productViewType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productViewType!!)
        }
        parcel.writeString(productTitleText)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeString(productTag)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingOfferChooserProductBean> =
            object : Parcelable.Creator<DigitalCrossSellingOfferChooserProductBean> {
                override fun createFromParcel(source: Parcel): DigitalCrossSellingOfferChooserProductBean {
                    return DigitalCrossSellingOfferChooserProductBean(if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readInt() != 0, source.readString())
                }

                override fun newArray(size: Int): Array<DigitalCrossSellingOfferChooserProductBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
