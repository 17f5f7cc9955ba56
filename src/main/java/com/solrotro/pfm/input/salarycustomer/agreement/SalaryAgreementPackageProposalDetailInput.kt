/*
 * Holds a reference id and three numeric identifiers as a request body, adds a hash over them, and
 * lets Android pass the object between components in a Parcel. addSecurityValues builds one string
 * from the timestamp, the session id, the OS type and the fields, then hands it to addHashValue.
 * writeToParcel and CREATOR.createFromParcel must handle the four fields in the same order.
 */
package com.solrotro.pfm.input.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import app.core.NumberFormatter

data class SalaryAgreementPackageProposalDetailInput (
				var referenceId: String?,
				var protocolNum: java.math.BigDecimal?,
				var sequenceNum: java.math.BigDecimal?,
				var offerNum: java.math.BigDecimal?
) : BaseGsonInput(), Parcelable {
	// Hash input: timestamp, session id and OS type, followed by every non-null field in order
	override fun addSecurityValues(sessionId: String) {
		super.addSecurityValues(sessionId)
		// Null fields are skipped with no placeholder and values are joined with no separator, so
		// the text does not record which field each piece came from.
		val stringBuilder = StringBuilder()
		stringBuilder.append(timestamp)
		stringBuilder.append(sessionId)
		stringBuilder.append(operatingSystemType)
		referenceId?.let {
			stringBuilder.append(it)
		}
		protocolNum?.let {
			// Numbers go through NumberFormatter with a fixed pattern, so the hash covers the
			// formatted text; changing the pattern changes the hash.
			stringBuilder.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
		}
		sequenceNum?.let {
			stringBuilder.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
		}
		offerNum?.let {
			stringBuilder.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
		}
		addHashValue(stringBuilder)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The write order here is the read order in createFromParcel; swapping any two lines would
		// put values into the wrong fields.
		parcel.writeString(referenceId)
		parcel.writeSerializable(protocolNum)
		parcel.writeSerializable(sequenceNum)
		parcel.writeSerializable(offerNum)
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<SalaryAgreementPackageProposalDetailInput> {
			override fun createFromParcel(parcel: Parcel): SalaryAgreementPackageProposalDetailInput {
				return SalaryAgreementPackageProposalDetailInput(
					parcel.readString(),
					parcel.readSerializable() as java.math.BigDecimal?,
					parcel.readSerializable() as java.math.BigDecimal?,
					parcel.readSerializable() as java.math.BigDecimal?
				)
			}

			override fun newArray(size: Int): Array<SalaryAgreementPackageProposalDetailInput?> {
				return arrayOfNulls(size)
			}
		}
	}
}
