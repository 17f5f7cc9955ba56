/*
 * Carries the data for a cross-sold bill payment screen: the account and card container,
 * selectable collection, payment-type and payment options, bill details, a stepper, and an
 * auto-pay flag. It round-trips that data through a Parcel. writeToParcel and
 * ParcelCreator.createFromParcel walk the fields in one fixed order. Every list is written as a
 * 1/0 presence int, then its size, then its entries. Platform-model entries go through
 * writeParcelable with their class name, while bill details and the stepper write their fields
 * inline and are rebuilt through their own CREATORs.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput
import com.solrotro.pfm.output.payments.recordedbills.BillCollectionTypeMobileOutput
import java.io.Serializable

class DigitalCrossSellingBillPaymentOutput(
    var accountsAndCardsContainer: AccountCardMobileContainerOutput? = null,
    var collectionTypes: List<BillCollectionTypeMobileOutput>? = null,
    var paymentTypeSelectionsList: List<InvoicePaymentTypeMobileOutput>? = null,
    var paymentSelectionsList: List<ComboOutputData>? = null,
    var billDetails: List<DigitalCrossSellingBillDetailOutput>? = null,
    var stepper: DigitalCrossSellingStepperMobileOutput? = null,
    var payAllAutomatically: Boolean = false
): BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Goes first with no presence int because writeParcelable encodes null and the concrete
        // class itself.
        dest.writeParcelable(accountsAndCardsContainer, flags)

        val collection = collectionTypes
        if (collection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(collection.size)
            for (element in collection) {
                // Each entry is tagged with its class name, which is why the reader uses
                // readParcelable once per entry rather than a CREATOR.
                dest.writeParcelable(element, flags)
            }
        }

        val invoicePaymentTypeList = paymentTypeSelectionsList
        if (invoicePaymentTypeList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(invoicePaymentTypeList.size)
            for (element in invoicePaymentTypeList) {
                dest.writeParcelable(element, flags)
            }
        }

        val combo = paymentSelectionsList
        if (combo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(combo.size)
            for (element in combo) {
                dest.writeParcelable(element, flags)
            }
        }

        val details = billDetails
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(details.size)
            for (element in details) {
                // Details are written untagged, matching the direct
                // DigitalCrossSellingBillDetailOutput.CREATOR calls on read.
                element.writeToParcel(dest, flags)
            }
        }

        val stepper = stepper
        if (stepper == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stepper.writeToParcel(dest, flags)
        }

        // The boolean goes last as 1 or 0, so it is read only after the stepper has been consumed.
        dest.writeInt(if (payAllAutomatically) 1 else 0)
    }

    class ParcelCreator: Parcelable.Creator<DigitalCrossSellingBillPaymentOutput> {
        // Entries read back as null are kept, so each list has the size it was written with
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): DigitalCrossSellingBillPaymentOutput {
            // The classLoader of this class resolves the stored class names for this read and for
            // the list entries below.
            val accountsAndCardsContainer = source.readParcelable<AccountCardMobileContainerOutput>(
                DigitalCrossSellingBillPaymentOutput::class.java.classLoader
            )
            // For example, a list of three collection types is read as 1, then 3, then three
            // tagged parcelables; a leading 0 means the list was null.
            val collectionTypes = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val value = ArrayList<BillCollectionTypeMobileOutput?>(size)

                repeat(size) {
                    value.add(
                        source.readParcelable<BillCollectionTypeMobileOutput?>(
                            DigitalCrossSellingBillPaymentOutput::class.java.classLoader
                        )
                    )
                }
                // The cast only changes the static type; the same ArrayList is returned.
                value as List<BillCollectionTypeMobileOutput>
            }
            val paymentTypeSelectionList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val value = ArrayList<InvoicePaymentTypeMobileOutput?>(size)

                repeat(size) {
                    value.add(
                        source.readParcelable<InvoicePaymentTypeMobileOutput?>(
                            DigitalCrossSellingBillPaymentOutput::class.java.classLoader
                        )
                    )
                }
                value as List<InvoicePaymentTypeMobileOutput>
            }
            val paymentSelectionList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                // Written with apply but read in the same way as the two lists above: size first,
                // then one tagged parcelable per slot.
                ArrayList<ComboOutputData?>(size).apply {
                    repeat(size) {
                        add(
                            source.readParcelable<ComboOutputData?>(
                                DigitalCrossSellingBillPaymentOutput::class.java.classLoader
                            )
                        )
                    }
                } as List<ComboOutputData>
            }
            // Bill details are read untagged in the written count; each one needs two non-null
            // strings.
            val billDetails = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val value = ArrayList<DigitalCrossSellingBillDetailOutput>(size)

                repeat(size) {
                    value.add(
                        DigitalCrossSellingBillDetailOutput.CREATOR.createFromParcel(source)
                    )
                }
                value
            }
            // A 0 flag means no stepper was written, so nothing is consumed for it.
            val stepper = if (source.readInt() == 0) {
                null
            } else {
                DigitalCrossSellingStepperMobileOutput.CREATOR.createFromParcel(source)
            }
            val payAllAutomatically = source.readInt() != 0

            return DigitalCrossSellingBillPaymentOutput(
                accountsAndCardsContainer,
                collectionTypes,
                paymentTypeSelectionList,
                paymentSelectionList,
                billDetails,
                stepper,
                payAllAutomatically
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingBillPaymentOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingBillPaymentOutput> = ParcelCreator()
    }
}
