/*
 * Holds the personal, work, contact, tax and city choices of a cross-selling form, plus yes/no
 * flags for credit, micro credit, credit card, paracard, time deposit, demand deposit and invoice,
 * and carries them between Android components as a Parcelable. writeToParcel writes every field in
 * one fixed order and CREATOR.createFromParcel reads them back in that same order, so a field
 * added, removed or moved on one side must change on the other in the same place. Nullable lists,
 * booleans, the BigDecimal salary and the nested stepper each use their own encoding, chosen so
 * that null survives the round trip.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput
import com.solrotro.pfm.output.profile.CityMobileOutput
import java.io.Serializable
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * createFromParcel fills every parameter by name, and all properties are var so callers can change
 * them after creation.
 */
class DigitalCrossSellingPersonalInformationOutput(
    var workTypesList: List<ComboOutputData>? = null,
    var customerMobilePhoneList: List<ComboOutputData>? = null,
    var customerHomePhoneList: MutableList<ComboOutputData>? = null,
    var customerWorkPhoneList: MutableList<ComboOutputData>? = null,
    var customerHomeAddressList: List<CustomerAddressMobileOutput>? = null,
    var customerWorkAddressList: List<CustomerAddressMobileOutput>? = null,
    var customerWebList: List<ComboOutputData>? = null,
    var notWorkingTypeCodeList: List<String>? = null,
    var workerGroup: Boolean = false,
    var educationTypeList: List<ComboOutputData>? = null,
    var jobTypeList: List<ComboOutputData>? = null,
    var workTitleList: List<ComboOutputData>? = null,
    var activitySubjectList: List<ComboOutputData>? = null,
    var startYear: String? = null,
    var currentYear: String? = null,
    var dateiseBaslamaTarihiItemValue: String? = null,
    var workPlaceName: String? = null,
    var ownerShipTypeList: List<ComboOutputData>? = null,
    var socialSecurityTypesList: List<ComboOutputData>? = null,
    var monthlySalary: BigDecimal? = null,
    var establishmentDate: String? = null,
    var sectorList: List<ComboOutputData>? = null,
    var subsectorAndOccupationList: List<ComboOutputData>? = null,
    var taxOffice: String? = null,
    var cityList: List<CityMobileOutput>? = null,
    var showTaxBoardVerifyExplanation: Boolean = false,
    var gibInfoText: String? = null,
    var stepper: DigitalCrossSellingStepperMobileOutput? = null,
    var credit: Boolean = false,
    var microCredit: Boolean = false,
    var creditCard: Boolean = false,
    var paracard: Boolean = false,
    var timeDeposit: Boolean = false,
    var demandDeposit: Boolean = false,
    var invoice: Boolean = false
) : BaseGsonOutput(), Parcelable, Serializable {

    // No file descriptors are written by writeToParcel, so the content bitmask is 0.
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as a presence flag, then its size and items
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Inside with(out), the bare writeInt, writeString and similar calls all write to the
        // given parcel.
        with(out) {
            // Plain let is used instead of ?.let, so the null branch still runs and writes its 0
            // marker. For example, null writes just 0, a two-item list writes 1, 2, item, item,
            // and an empty list writes 1, 0, so null and empty stay distinct after reading.
            workTypesList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    // writeParcelable stores each item's class name before its data, which is why
                    // the reader needs a class loader to rebuild it.
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            customerMobilePhoneList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            // customerHomePhoneList and customerWorkPhoneList are MutableList, and the reader
            // rebuilds them as MutableList, but the bytes written are the same as for the other
            // lists.
            customerHomePhoneList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            customerWorkPhoneList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            customerHomeAddressList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            customerWorkAddressList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            customerWebList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            // Strings go in Parcel's own string-list format, not the flag-size-items pattern
            // above. A null list is written as length -1, and createStringArrayList turns that
            // back into null.
            writeStringList(notWorkingTypeCodeList)
            // Booleans are stored as 1 or 0 and read back with readInt() != 0, so any nonzero
            // value counts as true.
            writeInt(if (workerGroup) 1 else 0)
            educationTypeList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            jobTypeList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            workTitleList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            activitySubjectList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            // writeString keeps null, so these four nullable strings need no separate presence
            // flag.
            writeString(startYear)
            writeString(currentYear)
            writeString(dateiseBaslamaTarihiItemValue)
            writeString(workPlaceName)
            ownerShipTypeList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            socialSecurityTypesList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            // The salary is written with Java serialization, keeping the exact BigDecimal value. A
            // null salary reads back as null through readSerializable, and the reader casts the
            // result to BigDecimal?.
            writeSerializable(monthlySalary)
            writeString(establishmentDate)
            sectorList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            subsectorAndOccupationList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            // taxOffice sits between subsectorAndOccupationList and cityList, and the reader
            // expects it in that exact slot.
            writeString(taxOffice)

            cityList.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { writeParcelable(it, flags) }
                }
            }
            writeInt(if (showTaxBoardVerifyExplanation) 1 else 0)
            writeString(gibInfoText)
            // The stepper gets a presence flag, then its fields are written inline by its own
            // writeToParcel, with no class name. The reader therefore checks the flag and then
            // calls DigitalCrossSellingStepperMobileOutput.CREATOR directly instead of
            // readParcelable.
            writeInt(if (stepper != null) 1 else 0)
            stepper?.let {
                it.writeToParcel(this, flags)
            }
            // The seven product flags come last, in the order credit, micro credit, credit card,
            // paracard, time deposit, demand deposit, invoice. The reader matches this order.
            writeInt(if (credit) 1 else 0)
            writeInt(if (microCredit) 1 else 0)
            writeInt(if (creditCard) 1 else 0)
            writeInt(if (paracard) 1 else 0)
            writeInt(if (timeDeposit) 1 else 0)
            writeInt(if (demandDeposit) 1 else 0)
            writeInt(if (invoice) 1 else 0)
        }
    }

    // Naming the companion CREATOR makes it show up as the static CREATOR field that Android looks
    // for on Parcelable classes.
    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingPersonalInformationOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingPersonalInformationOutput {
            // This class's loader is passed to every readParcelable call so it can resolve the
            // item class names written by writeParcelable.
            val classLoader = DigitalCrossSellingPersonalInformationOutput::class.java.classLoader
            return with(parcel) {
                // Kotlin evaluates named arguments in the order they appear at the call site.
                // Because of that, listing the parameters here in writeToParcel's order is what
                // makes each readInt or readString consume the matching value.
                DigitalCrossSellingPersonalInformationOutput(
                    workTypesList = if (readInt() != 0) (List(readInt()) {
                        // The presence flag is read first, then the size, and this lambda runs
                        // once per item. For example, the stream 1, 3, A, B, C gives a three-item
                        // list, while a leading 0 gives null and no size is read.
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    customerMobilePhoneList = if (readInt() != 0) (List(readInt()) {
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    customerHomePhoneList = if (readInt() != 0) (MutableList(readInt()) {
                        // MutableList(size) builds a mutable list so the result fits the
                        // MutableList type of customerHomePhoneList.
                        readParcelable<ComboOutputData>(classLoader)
                    } as MutableList<ComboOutputData>) else null,
                    customerWorkPhoneList = if (readInt() != 0) (MutableList(readInt()) {
                        readParcelable<ComboOutputData>(classLoader)
                    } as MutableList<ComboOutputData>) else null,
                    customerHomeAddressList = if (readInt() != 0) (List(readInt()) {
                        // Address lists are read the same way, but their items are
                        // CustomerAddressMobileOutput, matching what writeParcelable stored.
                        readParcelable<CustomerAddressMobileOutput>(classLoader)
                    } as List<CustomerAddressMobileOutput>) else null,
                    customerWorkAddressList = if (readInt() != 0) (List(readInt()) {
                        readParcelable<CustomerAddressMobileOutput>(classLoader)
                    } as List<CustomerAddressMobileOutput>) else null,
                    customerWebList = if (readInt() != 0) (List(readInt()) {
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    notWorkingTypeCodeList = createStringArrayList(),
                    workerGroup = readInt() != 0,
                    educationTypeList = if (readInt() != 0) (List(readInt()) {
                        // educationTypeList comes right after notWorkingTypeCodeList and
                        // workerGroup, the same order as on the write side.
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    jobTypeList = if (readInt() != 0) (List(readInt()) {
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    workTitleList = if (readInt() != 0) (List(readInt()) {
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    activitySubjectList = if (readInt() != 0) (List(readInt()) {
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    startYear = readString(),
                    currentYear = readString(),
                    dateiseBaslamaTarihiItemValue = readString(),
                    workPlaceName = readString(),
                    ownerShipTypeList = if (readInt() != 0) (List(readInt()) {
                        // ownerShipTypeList is read only after the four strings startYear through
                        // workPlaceName, as written.
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    socialSecurityTypesList = if (readInt() != 0) (List(readInt()) {
                        readParcelable<ComboOutputData>(classLoader)
                    } as List<ComboOutputData>) else null,
                    monthlySalary = readSerializable() as BigDecimal?,
                    establishmentDate = readString(),
                    sectorList = if (readInt() != 0) (List(readInt()) {
                        // sectorList follows the salary and establishmentDate in the stream.
                        readParcelable<ComboOutputData>(
                            classLoader
                        )
                    } as List<ComboOutputData>) else null,
                    subsectorAndOccupationList = if (readInt() != 0) (List(readInt()) {
                        readParcelable<ComboOutputData>(
                            classLoader
                        )
                    } as List<ComboOutputData>) else null,
                    taxOffice = readString(),
                    cityList = if (readInt() != 0) (List(readInt()) {
                        // cityList items are CityMobileOutput and come right after taxOffice. The
                        // showTaxBoardVerifyExplanation flag, gibInfoText and stepper follow them.
                        readParcelable<CityMobileOutput>(
                            classLoader
                        )
                    } as List<CityMobileOutput>) else null,
                    showTaxBoardVerifyExplanation = readInt() != 0,
                    gibInfoText = readString(),
                    stepper = if (readInt() != 0) DigitalCrossSellingStepperMobileOutput.CREATOR.createFromParcel(this) as DigitalCrossSellingStepperMobileOutput else null,
                    credit = readInt() != 0,
                    microCredit = readInt() != 0,
                    creditCard = readInt() != 0,
                    paracard = readInt() != 0,
                    timeDeposit = readInt() != 0,
                    demandDeposit = readInt() != 0,
                    invoice = readInt() != 0
                )
            }
        }

        /**
         * Parcel uses this to create typed arrays of this class. Every slot starts null and is
         * filled later by the caller.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingPersonalInformationOutput?> {
            return arrayOfNulls(size)
        }
    }
}
