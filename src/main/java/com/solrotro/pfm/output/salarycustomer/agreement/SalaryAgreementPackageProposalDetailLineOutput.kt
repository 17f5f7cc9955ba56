/*
 * Moves one package-proposal header line, together with its nested detail lines, across Android
 * component boundaries through a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in exactly the same order. The nested list is framed by a count prefix, so the reader
 * knows where it ends.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

public data class SalaryAgreementPackageProposalDetailLineOutput @JvmOverloads
constructor(var headerTextLen: BigDecimal, var headerTextVal: String, var groupCode: String,
			var recordType: String, var explTextLen: BigDecimal, var explTextVal: String,
			var imageUrl: String, var prcServiceCode: String,
			var packageProposalDetailList: List<PackageProposalDetailLineOutput>) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
		return 0
	}

	// Writes the eight scalar fields first, then the list length, then each element inline; the
	// BigDecimal values go through Java serialization.
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeSerializable(headerTextLen)
		out.writeString(headerTextVal)
		out.writeString(groupCode)
		out.writeString(recordType)
		out.writeSerializable(explTextLen)
		out.writeString(explTextVal)
		out.writeString(imageUrl)
		out.writeString(prcServiceCode)
		val size = packageProposalDetailList.size
		// The count tells the reader how many nested records follow; for a list of 2 items it
		// writes the int 2 and then both elements.
		out.writeInt(size)
		for(i in 0 until size)
			packageProposalDetailList[i].writeToParcel(out, flags)
	}

	/**
	 * Parcelable 'CREATOR'
	 */
	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<SalaryAgreementPackageProposalDetailLineOutput> {

			override fun createFromParcel(parcel: Parcel): SalaryAgreementPackageProposalDetailLineOutput {
				// Reads back in write order; any mismatch shifts every later field. The !!
				// assertions hold for parcels written by writeToParcel, which only writes non-null
				// strings.
				return SalaryAgreementPackageProposalDetailLineOutput(parcel.readSerializable() as BigDecimal,
						parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
						parcel.readSerializable() as BigDecimal, parcel.readString()!!, parcel.readString()!!,
						parcel.readString()!!,
						parcel.readInt().let { count ->
							ArrayList<PackageProposalDetailLineOutput>(count).apply {
								for (i in 0 until count)
									// Each element is decoded by the nested CREATOR directly, so
									// that class's writeToParcel and createFromParcel must mirror
									// each other.
									add(PackageProposalDetailLineOutput.CREATOR.createFromParcel(parcel))
							}
						})
			}

			override fun newArray(size: Int): Array<SalaryAgreementPackageProposalDetailLineOutput?> {
				return arrayOfNulls(size)
			}
		}
	}
}
