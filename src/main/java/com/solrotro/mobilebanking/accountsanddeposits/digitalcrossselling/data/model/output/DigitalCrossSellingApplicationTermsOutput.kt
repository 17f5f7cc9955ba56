/*
 * Carries the list of application terms, as expandable beans, across a Parcel. writeToParcel
 * writes a 1/0 presence int, then the size and each bean's own fields. TermsCreator reads the same
 * sequence back. Null and empty lists stay distinct: null writes only 0, while an empty list
 * writes 1 and 0.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingExpandableBean
import java.io.Serializable

class DigitalCrossSellingApplicationTermsOutput(
    var applicationTerms: MutableList<DigitalCrossSellingExpandableBean>? = null
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val terms = applicationTerms
        if (terms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(terms.size)

            for (element in terms) {
                // Beans write their fields inline with no type tag, so createFromParcel must
                // rebuild them with the bean's CREATOR in the same count.
                element.writeToParcel(dest, flags)
            }
        }
    }

    class TermsCreator : Parcelable.Creator<DigitalCrossSellingApplicationTermsOutput> {
        override fun createFromParcel(source: Parcel): DigitalCrossSellingApplicationTermsOutput {
            var applicationTerms: ArrayList<DigitalCrossSellingExpandableBean>? = null
            // 0 leaves applicationTerms null; any other value means a size int and that many beans
            // follow.
            val terms = source.readInt()
            if (terms != 0) {
                val size = source.readInt()
                applicationTerms = ArrayList(size)
                repeat(size) {
                    applicationTerms.add(
                        DigitalCrossSellingExpandableBean.CREATOR.createFromParcel(source)
                    )
                }
            }
            return DigitalCrossSellingApplicationTermsOutput(applicationTerms)
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingApplicationTermsOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingApplicationTermsOutput> = TermsCreator()
    }
}
