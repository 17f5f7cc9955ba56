/*
 * Holds the category lists and tag list for creating a collective spending plan and carries them
 * across Android parcels. writeToParcel writes three blocks in a fixed order (categoryList,
 * tagList, allCategoryList), each as an int count followed by its elements. createFromParcel reads
 * the blocks back in that same order, so any change to one side must be made on the other.
 * Categories are written through their own writeToParcel with no class header and read straight
 * through their creator. Tags go through writeParcelable and readParcelable, which record and
 * resolve the element class.
 */
package com.solrotro.mobilebanking.summary.financialhealth.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

data class FinancialHealthCollectiveSpendingPlanCreationOutput(
    val categoryList: ArrayList<FinancialHealthSpendingPlanCategoryOutput>,
    val tagList: ArrayList<ComboOutputData>,
    val allCategoryList: List<FinancialHealthSpendingPlanCategoryOutput>
) : BaseGsonOutput(), Parcelable {
    companion object CREATOR :
        Parcelable.Creator<FinancialHealthCollectiveSpendingPlanCreationOutput> {

        override fun createFromParcel(parcel: Parcel): FinancialHealthCollectiveSpendingPlanCreationOutput {
            // The count comes first; a count of zero gives an empty list and reads no elements.
            val categoryListSize = parcel.readInt()
            val categoryList = ArrayList<FinancialHealthSpendingPlanCategoryOutput>(
                categoryListSize
            )
            // Each element is read inline by the category creator, which matches the header-less
            // writing in writeToParcel.
            for (i in 0..< categoryListSize) {
                categoryList.add(
                    FinancialHealthSpendingPlanCategoryOutput.createFromParcel(parcel),
                )
            }
            val tagListSize = parcel.readInt()
            val tagList = ArrayList<ComboOutputData>(tagListSize)
            for (i in 0..< tagListSize) {
                // This class's class loader resolves the tag class; a null entry in the parcel
                // would make the cast throw.
                tagList.add(
                    parcel.readParcelable(
                        FinancialHealthCollectiveSpendingPlanCreationOutput::class.java.classLoader,
                    ) as ComboOutputData,
                )
            }
            val allCategoryListSize = parcel.readInt()
            val allCategoryList = ArrayList<FinancialHealthSpendingPlanCategoryOutput>(
                allCategoryListSize
            )
            // The full category list is read last, after both the selected categories and the
            // tags.
            for (i in 0..< allCategoryListSize) {
                allCategoryList.add(
                    FinancialHealthSpendingPlanCategoryOutput.createFromParcel(parcel),
                )
            }

            // allCategoryList is rebuilt as an ArrayList even though the property is typed as
            // List.
            return FinancialHealthCollectiveSpendingPlanCreationOutput(
                categoryList = categoryList,
                tagList = tagList,
                allCategoryList = allCategoryList
            )
        }

        override fun newArray(
            size: Int,
        ): Array<FinancialHealthCollectiveSpendingPlanCreationOutput?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are contained.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing order and counts must mirror createFromParcel exactly, or later fields are read from
     * the wrong offsets.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(categoryList.size)
        for (category in categoryList) {
            category.writeToParcel(out, flags)
        }
        out.writeInt(tagList.size)
        for (tag in tagList) {
            out.writeParcelable(tag, flags)
        }

        out.writeInt(allCategoryList.size)
        for (allCategory in allCategoryList) {
            allCategory.writeToParcel(out, flags)
        }
    }
}
