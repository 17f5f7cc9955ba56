/*
 * Carries two optional lists of ComboOutputData and lets them travel inside an Android Parcel.
 * Each list is written as one block: a presence flag (0 for a null list, 1 otherwise), then the
 * size, then each element through writeParcelable. ParcelCreator reads the fund-distribution block
 * first and then the risk block, mirroring the writer. Because of the flag, a null list and an
 * empty list stay distinct after a round trip.
 */
package com.solrotro.pfm.output.applications.digibes

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

class DigiBesStep3FDDMobileOutput(var fonDistributionOptions: List<ComboOutputData?>?, var riskOptions: List<ComboOutputData?>?) : BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Examples: a null list writes [0], an empty list writes [1, 0], and a two-item list
        // writes [1, 2, item, item].
        if (fonDistributionOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fonDistributionOptions!!.size)
            for (fDOptions in fonDistributionOptions!!) {
                // writeParcelable also records the element's class name, or a null marker, so null
                // entries inside the list survive the round trip.
                dest.writeParcelable(fDOptions, flags)
            }
        }
        if (riskOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(riskOptions!!.size)
            for (rOptions in riskOptions!!) {
                dest.writeParcelable(rOptions, flags)
            }
        }
    }

    class ParcelCreator : android.os.Parcelable.Creator<DigiBesStep3FDDMobileOutput?> {
        override fun createFromParcel(source: Parcel): DigiBesStep3FDDMobileOutput{
            var parseFonDistributionOptions=false
            var parseRiskOptions=false
            // Any nonzero value means the list was present; the size follows only in that case.
            if(source.readInt()!= 0){
                parseFonDistributionOptions = true
            }
            val fDOptionsListSize: Int
            var comboOutputList:MutableList<ComboOutputData?>? = null
            if (parseFonDistributionOptions) {
                fDOptionsListSize = source.readInt()
                comboOutputList = ArrayList(fDOptionsListSize)
                for (i in 0 until fDOptionsListSize) {
                    // This class's class loader resolves the recorded class name, and the result
                    // is cast to the nullable element type.
                    val comboOutputData = source.readParcelable<Parcelable>(DigiBesStep3FDDMobileOutput::class.java.classLoader) as ComboOutputData?
                    comboOutputList.add(comboOutputData)
                }
            }
            val riskListSize: Int
            var comboOutputList2:MutableList<ComboOutputData?>? = null
            // The risk flag can only be read after the whole first block has been consumed,
            // because the two blocks sit one after the other in the parcel.
            if(source.readInt()!= 0){
                parseRiskOptions = true
            }
            if (parseRiskOptions) {
                riskListSize = source.readInt()
                comboOutputList2 = ArrayList(riskListSize)
                for (i in 0 until riskListSize) {
                    val comboOutputData2 = source.readParcelable<Parcelable>(DigiBesStep3FDDMobileOutput::class.java.classLoader) as ComboOutputData?
                    comboOutputList2.add(comboOutputData2)
                }
            }
            // A list whose flag was 0 comes back as null, not as an empty list.
            return DigiBesStep3FDDMobileOutput(comboOutputList,comboOutputList2)
        }

        override fun newArray(size: Int): Array<DigiBesStep3FDDMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<DigiBesStep3FDDMobileOutput?> = ParcelCreator()
    }
}
