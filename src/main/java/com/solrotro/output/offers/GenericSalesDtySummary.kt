/*
 * Describes what a sales item shows (text, an image reference, a list of buttons and a close
 * button) and parcels it. writeToParcel and SummaryCreator share one record layout: three strings,
 * the button list, the close button behind a presence flag, then imageStyle. Each button is
 * written by GenericSalesDtyButton itself, so any change to the button layout also changes this
 * record.
 */
package com.solrotro.output.offers

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class GenericSalesDtySummary(
        var image: String? = null,
        var bodytext: String? = null,
        var header: String? = null,
        var buttonContainer: List<GenericSalesDtyButton>? = null,
        var closeButtonContainer: GenericSalesDtyButton? = null,
        var imageStyle: String? = null
) : BaseGsonOutput(), Parcelable {

    class SummaryCreator : Parcelable.Creator<GenericSalesDtySummary> {
        override fun createFromParcel(source: Parcel): GenericSalesDtySummary {
            val image = source.readString()
            val bodytext = source.readString()
            val header = source.readString()

            val buttonContainer: ArrayList<GenericSalesDtyButton>?

            if (source.readInt() != 0) {
                val buttonContainerSize = source.readInt()
                buttonContainer = ArrayList(buttonContainerSize)
                for (i in 0 until buttonContainerSize) {
                    buttonContainer.add(GenericSalesDtyButton.CREATOR.createFromParcel(source))
                }
            } else {
                buttonContainer = null
            }

            val closeButtonContainer = if (source.readInt() != 0) GenericSalesDtyButton.CREATOR.createFromParcel(source) else null
            val imageStyle = source.readString()

            return GenericSalesDtySummary(image,
                    bodytext,
                    header,
                    buttonContainer,
                    closeButtonContainer,
                    imageStyle)
        }

        override fun newArray(size: Int): Array<GenericSalesDtySummary?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = SummaryCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(bodytext)
        dest.writeString(header)
        if (buttonContainer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size must come before the buttons because the reader uses it as its loop count.
            dest.writeInt(buttonContainer?.size!!)
            buttonContainer?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (closeButtonContainer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            closeButtonContainer?.writeToParcel(dest, flags)
        }
        dest.writeString(imageStyle)
    }

}
