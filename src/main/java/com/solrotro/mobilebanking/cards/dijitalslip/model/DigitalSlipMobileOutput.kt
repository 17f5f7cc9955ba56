/*
 * Carries the digital slip settings: slip content, the on/off switch and its texts, opening,
 * closing and ecological pop-up texts, slip type options and a module key. It is Parcelable so it
 * can travel inside Android bundles or intents. writeToParcel writes the properties in declaration
 * order, and createFromParcel reads them back positionally in that same order, so the two must
 * always change together.
 */
package com.solrotro.mobilebanking.cards.dijitalslip.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

data class DigitalSlipMobileOutput (
    var slipContent: String? = null,
    var slipSwitchOnOff: Boolean = false,
    var switchText: String? = null,
    var infoText: String? = null,
    var infoDetailText: String? = null,
    val openingPopUpTitle: String? = null,
    val openingPopUpDescription: String? = null,
    val closingPopUpTitle: String? = null,
    val closingPopUpDescription: String? = null,
    val ecologicalTitle: String? = null,
    val ecologicalDescription: String? = null,
    val ecologicalDetail: String? = null,
    var slipTypeOptions: ArrayList<ComboOutputData>? = null,
    val firstOpenModuleKey: String? = null
) : BaseGsonOutput(), Parcelable{

    companion object CREATOR : Parcelable.Creator<DigitalSlipMobileOutput> {
        /**
         * The list is built as ArrayList<ComboOutputData?> and cast to the non-null element type,
         * which is why the unchecked warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DigitalSlipMobileOutput {
            // Each argument consumes the next value in the parcel, so its position must match the
            // write order exactly.
            return DigitalSlipMobileOutput(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<ComboOutputData?>().apply {
                    // The size is read only after a presence flag of 1; for two options the parcel
                    // holds 1, 2, then both items.
                    val size: Int = parcel.readInt()
                    for (i in 0 until size) {
                        this.add( parcel.readParcelable<ComboOutputData>(DigitalSlipMobileOutput::class.java.getClassLoader()))
                    }
                } as ArrayList<ComboOutputData>,
                parcel.readString()
            )
        }

        /**
         * Gives the framework a null-filled array of the requested size for reading arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<DigitalSlipMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slipContent)
        // The flag goes out as 1 or 0 and is read back as true for any non-zero value.
        parcel.writeInt(if (slipSwitchOnOff) 1 else 0)
        parcel.writeString(switchText)
        parcel.writeString(infoText)
        parcel.writeString(infoDetailText)
        parcel.writeString(openingPopUpTitle)
        parcel.writeString(openingPopUpDescription)
        parcel.writeString(closingPopUpTitle)
        parcel.writeString(closingPopUpDescription)
        parcel.writeString(ecologicalTitle)
        parcel.writeString(ecologicalDescription)
        parcel.writeString(ecologicalDetail)
        // 0 marks a null list; 1 is followed by the size and the items
        if (slipTypeOptions == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(slipTypeOptions!!.size)
            for (option in slipTypeOptions!!)
                parcel.writeParcelable(option, flags)
        }
        // Written after the list, so it is also read last.
        parcel.writeString(firstOpenModuleKey)
    }
}
