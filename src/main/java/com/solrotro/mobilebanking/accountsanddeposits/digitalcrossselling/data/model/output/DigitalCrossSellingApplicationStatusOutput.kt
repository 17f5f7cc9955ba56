/*
 * Holds the status of a digital cross-selling application and moves it between Android components
 * by flattening it into a Parcel and rebuilding it. writeToParcel and
 * ParcelCreator.createFromParcel must process the fields in the same order. Each nullable nested
 * object or list is preceded by a 1/0 presence int, and a list is also preceded by its size.
 * Booleans travel as 1 or 0 ints. A field added to one method without the matching step at the
 * same position in the other shifts every later read.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput
import java.io.Serializable

class DigitalCrossSellingApplicationStatusOutput(
    var products: MutableList<DigitalCrossSellingProductApplicationStatusMobileOutput>? = null,
    var information: String? = null,
    var informationPositive: Boolean = false,
    var continueButtonActive: Boolean = false,
    var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null,
    var termsOfUseActive: Boolean = false,
    var continueWithCreditFlow: Boolean = false,
    var creditApplication: OverdraftAndCreditApplicationMobileOutput? = null
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the var into a local lets Kotlin smart-cast it to non-null, since the property
        // could change between the null check and the loop.
        val products = products
        if (products == null) {
            dest.writeInt(0)
        } else {
            // Writes presence flag 1 and then the size, so two products go out as 1, 2 followed by
            // the two product payloads.
            dest.writeInt(1)
            dest.writeInt(products.size)
            for (element in products) {
                // Each product writes its own fields inline with no class name, so reading must
                // use the product's CREATOR directly.
                element.writeToParcel(dest, flags)
            }
        }

        dest.writeString(information)
        dest.writeInt(if (informationPositive) 1 else 0)
        dest.writeInt(if (continueButtonActive) 1 else 0)

        val termsOfUse = termsOfUse
        if (termsOfUse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            termsOfUse.writeToParcel(dest, flags)
        }
        dest.writeInt(if (termsOfUseActive) 1 else 0)

        dest.writeInt(if (continueWithCreditFlow) 1 else 0)
        // writeParcelable records the class name itself and handles null, so no presence int is
        // written before it.
        dest.writeParcelable(creditApplication, flags)
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingApplicationStatusOutput> {
        override fun createFromParcel(source: Parcel): DigitalCrossSellingApplicationStatusOutput {
            // Despite its name, this first int is the presence flag, not the size; 0 means
            // products was null when written.
            val sizeList: Int = source.readInt()
            var products: ArrayList<DigitalCrossSellingProductApplicationStatusMobileOutput>? = null

            if (sizeList != 0) {
                val sizeProduct: Int = source.readInt()
                products = ArrayList(sizeProduct)

                repeat(sizeProduct) {
                    products.add(
                        DigitalCrossSellingProductApplicationStatusMobileOutput.CREATOR.createFromParcel(
                            source
                        )
                    )
                }
            }

            val information = source.readString()
            val informationPositive = source.readInt() != 0
            val continueButtonActive = source.readInt() != 0

            val termsOfUse = if (source.readInt() != 0) {
                DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(source)
            } else {
                null
            }

            val termsOfUseActive = source.readInt() != 0

            val continueWithCreditFlow = source.readInt() != 0

            // The class loader is used to resolve the class name that writeParcelable stored.
            val creditApplication = source.readParcelable<OverdraftAndCreditApplicationMobileOutput?>(
                DigitalCrossSellingApplicationStatusOutput::class.java.classLoader
            )

            return DigitalCrossSellingApplicationStatusOutput(
                products,
                information,
                informationPositive,
                continueButtonActive,
                termsOfUse,
                termsOfUseActive,
                continueWithCreditFlow,
                creditApplication
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingApplicationStatusOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingApplicationStatusOutput> = ParcelCreator()
    }
}
