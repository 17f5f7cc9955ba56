/*
 * Holds four numeric values and four strings for a proposal request, with the same hashing and
 * Parcel handling as the detail input. addSecurityValues runs the base step first, then joins the
 * timestamp, the session id, the OS type and the non-null fields into one string for addHashValue.
 * Parcel writes and reads must list the eight fields in the same order, with the four numbers
 * first and the four strings after.
 */
package com.solrotro.pfm.input.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import app.core.NumberFormatter

data class SalaryAgreementPackageProposalMobileInput (
				var protocolNum: java.math.BigDecimal?,
				var sequenceNum: java.math.BigDecimal?,
				var offerNum: java.math.BigDecimal?,
				var protocolStartDate: java.math.BigDecimal?,
				var referenceId: String?,
				var selectedPaymentParty: String?,
				var selectedPaymentMethod: String?,
				var selectedPaymentFrequency: String?
) : BaseGsonInput(), Parcelable {
	// Hash input: timestamp, session id and OS type, followed by every non-null field in order
	override fun addSecurityValues(sessionId: String) {
		// The base step runs before the builder reads timestamp and operatingSystemType.
		super.addSecurityValues(sessionId)
		val stringBuilder = StringBuilder()
		stringBuilder.append(timestamp)
		stringBuilder.append(sessionId)
		stringBuilder.append(operatingSystemType)
		protocolNum?.let {
			stringBuilder.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
		}
		sequenceNum?.let {
			stringBuilder.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
		}
		offerNum?.let {
			stringBuilder.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
		}
		// protocolStartDate is a BigDecimal, so it takes the same numeric pattern as the
		// identifiers rather than any date format.
		protocolStartDate?.let {
			stringBuilder.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
		}
		// Strings come after all four numbers here, while the detail input puts referenceId first;
		// moving any append changes the hashed text.
		referenceId?.let {
			stringBuilder.append(it)
		}
		selectedPaymentParty?.let {
			stringBuilder.append(it)
		}
		selectedPaymentMethod?.let {
			stringBuilder.append(it)
		}
		selectedPaymentFrequency?.let {
			stringBuilder.append(it)
		}
		// The whole string is passed at once, so any change in field order, formatting or null
		// handling changes the hash.
		addHashValue(stringBuilder)
	}

	/**
	 * Zero means the Parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeSerializable(protocolNum)
		parcel.writeSerializable(sequenceNum)
		parcel.writeSerializable(offerNum)
		parcel.writeSerializable(protocolStartDate)
		parcel.writeString(referenceId)
		parcel.writeString(selectedPaymentParty)
		parcel.writeString(selectedPaymentMethod)
		parcel.writeString(selectedPaymentFrequency)
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<SalaryAgreementPackageProposalMobileInput> {
			override fun createFromParcel(parcel: Parcel): SalaryAgreementPackageProposalMobileInput {
				// The reads mirror writeToParcel, four serializables then four strings; a null
				// written with writeSerializable reads back as null, which the nullable casts
				// accept.
				return SalaryAgreementPackageProposalMobileInput(
					parcel.readSerializable() as java.math.BigDecimal?,
					parcel.readSerializable() as java.math.BigDecimal?,
					parcel.readSerializable() as java.math.BigDecimal?,
					parcel.readSerializable() as java.math.BigDecimal?,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<SalaryAgreementPackageProposalMobileInput?> {
				return arrayOfNulls(size)
			}
		}
	}
}
