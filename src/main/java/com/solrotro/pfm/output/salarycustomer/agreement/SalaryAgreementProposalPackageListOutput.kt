/*
 * Carries a salary agreement protocol record, with its scalar fields and a nested list of package
 * lines, across Android components by flattening it into a Parcel. writeToParcel emits every field
 * in a fixed order, and CREATOR.createFromParcel rebuilds the object by reading that same order
 * back, so both must change together whenever a field is added, removed or moved. Strings go as
 * parcel strings, BigDecimal values as Java-serialized objects, the nested list as a count
 * followed by each line's own parcel form, and the Double last.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

/**
 * All properties are non-null, and createFromParcel relies on this: each string is read back with
 * !! and each number is cast to BigDecimal, so a parcel with a missing value fails while being
 * read rather than yielding null.
 */
data class SalaryAgreementProposalPackageListOutput(
    var offerProcessFlag: String,
    var nonPromotionFlag: String,
    var protocolNum: BigDecimal,
    var sequenceNum: BigDecimal,
    var instanceId: String,
    var createUserId: String,
    var customerNum: BigDecimal,
    var regionNum: BigDecimal,
    var unitNum: BigDecimal,
    var protocolType: String,
    var protocolCode: String,
    var statusSrsvd: String,
    var subStatusCode: String,
    var protocolDate: BigDecimal,
    var protocolStartDate: BigDecimal,
    var protocolEndDate: BigDecimal,
    var referenceId: String,
    var updateUserId: String,
    var rejectReasonCode: String,
    var followInd: String,
    var blockedDayType: String,
    var eftSelectedInd: String,
    var blockedDayCount: BigDecimal,
    var demandDate: BigDecimal,
    var prevLocationType: String,
    var actLocationType: String,
    var explanation: String,
    var listInd: String,
    var approveInd: String,
    var proposalPackageList: List<SalaryAgreementProposalPackageLineOutput>,
    var evamInquiryDuration: Double
) : BaseGsonOutput(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerProcessFlag)
        parcel.writeString(nonPromotionFlag)
        // BigDecimal has no dedicated Parcel method, so numeric fields are written as
        // Serializable, and the matching read casts the result back to BigDecimal.
        parcel.writeSerializable(protocolNum)
        parcel.writeSerializable(sequenceNum)
        parcel.writeString(instanceId)
        parcel.writeString(createUserId)
        parcel.writeSerializable(customerNum)
        parcel.writeSerializable(regionNum)
        parcel.writeSerializable(unitNum)
        parcel.writeString(protocolType)
        parcel.writeString(protocolCode)
        parcel.writeString(statusSrsvd)
        parcel.writeString(subStatusCode)
        parcel.writeSerializable(protocolDate)
        parcel.writeSerializable(protocolStartDate)
        parcel.writeSerializable(protocolEndDate)
        parcel.writeString(referenceId)
        parcel.writeString(updateUserId)
        parcel.writeString(rejectReasonCode)
        parcel.writeString(followInd)
        parcel.writeString(blockedDayType)
        parcel.writeString(eftSelectedInd)
        parcel.writeSerializable(blockedDayCount)
        parcel.writeSerializable(demandDate)
        parcel.writeString(prevLocationType)
        parcel.writeString(actLocationType)
        parcel.writeString(explanation)
        parcel.writeString(listInd)
        parcel.writeString(approveInd)
        // The list is written as its size followed by each line's own payload, with no separator
        // or null marker. For two lines this is writeInt(2) followed by both lines in list order,
        // and an empty list writes only 0.
        parcel.run {
            writeInt(proposalPackageList.size)
            proposalPackageList.forEach { lineOutput ->
                lineOutput.writeToParcel(this, flags)
            }
        }
        // This Double comes after the list, so the reader must consume the whole list before it
        // reads this value.
        parcel.writeDouble(evamInquiryDuration)
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SalaryAgreementProposalPackageListOutput> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them, because a mismatch
         * shifts every later read onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): SalaryAgreementProposalPackageListOutput {
            return SalaryAgreementProposalPackageListOutput(
                offerProcessFlag = parcel.readString()!!,
                nonPromotionFlag = parcel.readString()!!,
                protocolNum = parcel.readSerializable() as BigDecimal,
                sequenceNum = parcel.readSerializable() as BigDecimal,
                instanceId = parcel.readString()!!,
                createUserId = parcel.readString()!!,
                customerNum = parcel.readSerializable() as BigDecimal,
                regionNum = parcel.readSerializable() as BigDecimal,
                unitNum = parcel.readSerializable() as BigDecimal,
                protocolType = parcel.readString()!!,
                protocolCode = parcel.readString()!!,
                statusSrsvd = parcel.readString()!!,
                subStatusCode = parcel.readString()!!,
                protocolDate = parcel.readSerializable() as BigDecimal,
                protocolStartDate = parcel.readSerializable() as BigDecimal,
                protocolEndDate = parcel.readSerializable() as BigDecimal,
                referenceId = parcel.readString()!!,
                updateUserId = parcel.readString()!!,
                rejectReasonCode = parcel.readString()!!,
                followInd = parcel.readString()!!,
                blockedDayType = parcel.readString()!!,
                eftSelectedInd = parcel.readString()!!,
                blockedDayCount = parcel.readSerializable() as BigDecimal,
                demandDate = parcel.readSerializable() as BigDecimal,
                prevLocationType = parcel.readString()!!,
                actLocationType = parcel.readString()!!,
                explanation = parcel.readString()!!,
                listInd = parcel.readString()!!,
                approveInd = parcel.readString()!!,
                proposalPackageList = mutableListOf<SalaryAgreementProposalPackageLineOutput>().also {
                    // Reads the count written before the lines, then builds that many lines
                    // through the line class's creator, each consuming its own part of the parcel.
                    // A count of 0 leaves the list empty.
                    val size = parcel.readInt()
                    var n = 0
                    while (n != size) {
                        it.add(SalaryAgreementProposalPackageLineOutput.CREATOR.createFromParcel(parcel)!!)
                        ++n
                    }
                },
                evamInquiryDuration = parcel.readDouble(),
            )
        }

        /**
         * Supplies an array of the requested size, filled with nulls, for the Parcelable framework
         * to fill in.
         */
        override fun newArray(size: Int): Array<SalaryAgreementProposalPackageListOutput?> {
            return arrayOfNulls<SalaryAgreementProposalPackageListOutput?>(size)
        }
    }
}
