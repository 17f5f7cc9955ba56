/*
 * Holds a map of string keys to string values for debt structure and moves it through Android
 * parcels. writeToParcel writes the entry count and then, for each entry, the key followed by its
 * value. ParcelCreator reads the count and then that many key and value pairs, so the layout of
 * both methods must stay in step.
 */
package com.solrotro.mobilebanking.debtstructure.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class DebtStructureOutput(
    var extraParams: HashMap<String, String>
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(extraParams.size)
        // HashMap iteration order is not fixed, but the reader rebuilds a map, so pair order in
        // the parcel does not matter.
        for (item in extraParams.entries.iterator()) {
            out.writeString(item.key)
            out.writeString(item.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebtStructureOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DebtStructureOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): DebtStructureOutput {
            // A count of 0 skips the loop and gives an empty map.
            val size = source.readInt()
            // Entries are read as written; null keys or values are kept
            val extraParams = HashMap<String?, String?>(size)

            val itr = 0.until(size).iterator()
            while (itr.hasNext()) {
                itr.nextInt()
                // Kotlin evaluates arguments left to right, so the first readString is taken as
                // the key and the second as its value.
                extraParams.put(source.readString(), source.readString())
            }

            return DebtStructureOutput(
                extraParams = extraParams as HashMap<String, String>
            )
        }

        override fun newArray(size: Int): Array<DebtStructureOutput?> {
            return arrayOfNulls(size)
        }
    }
}
