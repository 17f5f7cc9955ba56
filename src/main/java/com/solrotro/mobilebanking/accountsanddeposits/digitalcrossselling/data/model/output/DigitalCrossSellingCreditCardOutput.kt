/*
 * Carries the data a credit card cross-selling screen works from: option lists, branch lists,
 * selected ids, message texts and a set of boolean switches. It can travel between Android
 * components as a Parcel. writeToParcel writes every constructor field in constructor order, and
 * CREATOR.createFromParcel reads them back in the same order, passing each value positionally into
 * the constructor, so both sides must change together field by field. Nullable lists are written
 * as a presence marker followed by their size and items, booleans as 1 or 0, and the nested
 * stepper is written inline by its own writeToParcel.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.DeliveryComboOutputData
import java.io.Serializable

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments and
 * filled in later through the mutable properties.
 */
class DigitalCrossSellingCreditCardOutput(
    var paymentWeekList: List<ComboOutputData?>? = null,
    var branchListDeliveryType: String? = null,
    var branchListType: String? = null,
    var branchList: List<GarantiBranchesListMobileOutput?>? = null,
    var selectedWorkingBranchId: String? = null,
    var deliveryTypeList: List<DeliveryComboOutputData?>? = null,
    var deliveryAddresChoiceList: List<ComboOutputData?>? = null,
    var selectedDeliveryBranchId: String? = null,
    var extreChoiceList: List<ComboOutputData?>? = null,
    var memberSinceItems: List<ComboOutputData?>? = null,
    var bonusCompanionCardFeeText: String? = null,
    var universityList: List<ComboOutputData?>? = null,
    var universityClassList: List<ComboOutputData?>? = null,
    var retryDenyMessage: String? = null,
    var basvurulanKartGrup: String? = null,
    var basvurulanKartNo: String? = null,
    var amex: Boolean = false,
    var shopandMiles: Boolean = false,
    var bonus: Boolean = false,
    var bonusPaypass: Boolean = false,
    var bonusGenc: Boolean = false,
    var student: Boolean = false,
    var secondCard: Boolean = false,
    var autoLimitIncInd: Boolean = false,
    var internetInd: Boolean = false,
    var stmntApplyInd: Boolean = false,
    var stmntApplyIndDisabled: Boolean = false,
    var retryApplyInd: Boolean = false,
    var amexInd: Boolean = false,
    var cardsList: TransCardMobileModelOutput? = null,
    var tckn: String? = null,
    var isWorkAdressSelected: Boolean = false,
    var workingSelectionOnDeliveryAddressValidationMessage: String? = null,
    var stepper: DigitalCrossSellingStepperMobileOutput? = null,
) : BaseGsonOutput(), Parcelable, Serializable {
    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Adding, removing or reordering a field here without the same change in createFromParcel
    // shifts every later read, so later fields get the wrong values or the read fails.
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Each list is written as a null marker, its size and then its items
        val paymentWeekList = this.paymentWeekList
        // The 0/1 marker keeps a null list apart from an empty one: an empty list writes 1 then
        // size 0 and reads back as an empty ArrayList, while null writes only 0 and reads back as
        // null.
        if (paymentWeekList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentWeekList.size)
            for (parcelable in paymentWeekList) {
                // An item may itself be null; writeParcelable records that, and readParcelable
                // then returns null in the same slot, so list positions are kept.
                parcel.writeParcelable(parcelable, flags)
            }
        }
        // Strings may be null, since writeString and readString carry null through unchanged.
        parcel.writeString(branchListDeliveryType)
        parcel.writeString(branchListType)
        // The branch list follows the same marker, size and items layout, with
        // GarantiBranchesListMobileOutput items instead of ComboOutputData.
        val branchList = this.branchList
        if (branchList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(branchList.size)
            for (parcelable in branchList) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
        parcel.writeString(selectedWorkingBranchId)
        // Delivery types use DeliveryComboOutputData items, and the reader builds an ArrayList of
        // that type at the matching position.
        val deliveryTypeList = this.deliveryTypeList
        if (deliveryTypeList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deliveryTypeList.size)
            for (parcelable in deliveryTypeList) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
        val deliveryAddresChoiceList = this.deliveryAddresChoiceList
        if (deliveryAddresChoiceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deliveryAddresChoiceList.size)
            for (parcelable in deliveryAddresChoiceList) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
        parcel.writeString(selectedDeliveryBranchId)
        val extreChoiceList = this.extreChoiceList
        if (extreChoiceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extreChoiceList.size)
            for (parcelable in extreChoiceList) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
        val memberSinceItems = this.memberSinceItems
        if (memberSinceItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberSinceItems.size)
            for (parcelable in memberSinceItems) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
        parcel.writeString(bonusCompanionCardFeeText)
        val universityList = this.universityList
        if (universityList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(universityList.size)
            for (parcelable in universityList) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
        val universityClassList = this.universityClassList
        if (universityClassList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(universityClassList.size)
            for (parcelable in universityClassList) {
                parcel.writeParcelable(parcelable, flags)
            }
        }
        parcel.writeString(retryDenyMessage)
        parcel.writeString(basvurulanKartGrup)
        parcel.writeString(basvurulanKartNo)
        // Each boolean becomes an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (amex) 1 else 0)
        parcel.writeInt(if (shopandMiles) 1 else 0)
        parcel.writeInt(if (bonus) 1 else 0)
        parcel.writeInt(if (bonusPaypass) 1 else 0)
        parcel.writeInt(if (bonusGenc) 1 else 0)
        parcel.writeInt(if (student) 1 else 0)
        parcel.writeInt(if (secondCard) 1 else 0)
        parcel.writeInt(if (autoLimitIncInd) 1 else 0)
        parcel.writeInt(if (internetInd) 1 else 0)
        parcel.writeInt(if (stmntApplyInd) 1 else 0)
        parcel.writeInt(if (stmntApplyIndDisabled) 1 else 0)
        parcel.writeInt(if (retryApplyInd) 1 else 0)
        parcel.writeInt(if (amexInd) 1 else 0)
        // The cast means a non-null cardsList must be Parcelable at runtime, otherwise it throws
        // ClassCastException before anything more is written.
        parcel.writeParcelable(cardsList as Parcelable?, flags)
        parcel.writeString(tckn)
        // This flag sits between the tckn string and the validation message, and the reader
        // expects it in exactly that slot.
        parcel.writeInt(if (isWorkAdressSelected) 1 else 0)
        parcel.writeString(workingSelectionOnDeliveryAddressValidationMessage)
        // The stepper is the last field, so after a null marker nothing more needs writing and the
        // method returns early.
        val stepper = this.stepper
        if (stepper == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // The stepper is written inline with no class name, unlike writeParcelable, so the reader
        // must create it directly through its CREATOR.
        stepper.writeToParcel(parcel, flags)
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android's
    // Parcelable machinery looks up.
    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingCreditCardOutput> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read expression below
         * takes the next value from the parcel in the exact order writeToParcel put them there.
         */
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingCreditCardOutput {
            return DigitalCrossSellingCreditCardOutput(
                if (parcel.readInt() == 0) {
                    // A 0 marker means the list was null and no size or items follow it.
                    null
                } else {
                    // The size is read only after a 1 marker. For a written list of 3 items this
                    // reads 3, then loops three times.
                    val size = parcel.readInt()
                    // Pre-sizing to the written size avoids regrowth; the list starts empty and is
                    // filled by add.
                    val items = ArrayList<ComboOutputData?>(size)
                    for (i in 0 until size) {
                        // This class's class loader is used to resolve each item's concrete
                        // Parcelable class by the name stored with it.
                        items.add(parcel.readParcelable(DigitalCrossSellingCreditCardOutput::class.java.classLoader))
                    }
                    items
                },
                parcel.readString(),
                parcel.readString(),

                if (parcel.readInt() == 0) {
                    // A null marker here leaves branchList null, and the next read is the
                    // selectedWorkingBranchId string.
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<GarantiBranchesListMobileOutput?>(size)
                    for (i in 0 until size) {
                        items.add(parcel.readParcelable(DigitalCrossSellingCreditCardOutput::class.java.classLoader))
                    }
                    items
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A null marker gives a null delivery type list, and no size or items follow
                    // it.
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<DeliveryComboOutputData?>(size)
                    for (i in 0 until size) {
                        items.add(parcel.readParcelable(DigitalCrossSellingCreditCardOutput::class.java.classLoader))
                    }
                    items
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<ComboOutputData?>(size)
                    for (i in 0 until size) {
                        items.add(parcel.readParcelable(DigitalCrossSellingCreditCardOutput::class.java.classLoader))
                    }
                    items
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // This list, the extra choice list written after selectedDeliveryBranchId,
                    // uses the same marker, size and items layout with ComboOutputData items.
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<ComboOutputData?>(size)
                    for (i in 0 until size) {
                        items.add(parcel.readParcelable(DigitalCrossSellingCreditCardOutput::class.java.classLoader))
                    }
                    items
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<ComboOutputData?>(size)
                    for (i in 0 until size) {
                        items.add(parcel.readParcelable(DigitalCrossSellingCreditCardOutput::class.java.classLoader))
                    }
                    items
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // This list is universityList, read right after the bonusCompanionCardFeeText
                    // string; the list after it is universityClassList.
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<ComboOutputData?>(size)
                    for (i in 0 until size) {
                        items.add(parcel.readParcelable(DigitalCrossSellingCreditCardOutput::class.java.classLoader))
                    }
                    items
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<ComboOutputData?>(size)
                    for (i in 0 until size) {
                        items.add(parcel.readParcelable(DigitalCrossSellingCreditCardOutput::class.java.classLoader))
                    }
                    items
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<Parcelable>(DigitalCrossSellingCreditCardOutput::class.java.classLoader) as TransCardMobileModelOutput?,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A 0 marker gives a null stepper, matching the early return in writeToParcel.
                    null
                } else {
                    // Calling the stepper's CREATOR directly matches the inline write and reads
                    // its fields from the current parcel position.
                    DigitalCrossSellingStepperMobileOutput.CREATOR.createFromParcel(
                        parcel,
                    )
                },
            )
        }

        /**
         * Android uses this to allocate typed arrays of the requested size, filled with nulls,
         * when unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingCreditCardOutput?> {
            return arrayOfNulls(size)
        }
    }
}
