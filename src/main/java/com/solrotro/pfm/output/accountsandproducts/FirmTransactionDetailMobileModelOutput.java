/*
 * Gathers the blocks of a firm transaction detail into one Parcelable: six transaction groups, an
 * open-provision group, two lists of info rows and five booleans. Each nested group is written
 * with writeParcelable, which records its class name so that readParcelable can find the right
 * CREATOR through the given class loader. The write order differs from the field declaration
 * order, and the Parcel constructor follows the write order. That order is futureTrans, paidTrans,
 * maturedTrans, openProvision, paidAccountSummary, futureAccountSummary, nonPaidAccountSummary,
 * then the two lists, then the flags.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class FirmTransactionDetailMobileModelOutput extends BaseGsonOutput implements Parcelable {

	public FirmCommonTransactionsMobileModelOutput futureTrans;
	public FirmCommonTransactionsMobileModelOutput nonPaidAccountSummary;
	public FirmCommonTransactionsMobileModelOutput futureAccountSummary;
	public FirmCommonTransactionsMobileModelOutput paidAccountSummary;
	public FirmCommonTransactionsMobileModelOutput paidTrans;
	public FirmCommonTransactionsMobileModelOutput maturedTrans;
	public FirmPendingProvisionMobileModelOutput openProvision;
	public List<OutputMobileData> accountSummaryFirstInfoSection;
	public List<OutputMobileData> accountSummaryBonusInfoSection;
	/**
	 * The five flags are parcelled as single bytes, in the same order as they are declared here.
	 */
	public boolean futureFlag;
	public boolean paidFlag;
	public boolean maturedFlag;
	public boolean pendingFlag;
	public boolean accountSumFlag;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding or moving a field here needs the same change in the Parcel constructor, or every
		// later read shifts onto the wrong value.
		dest.writeParcelable(futureTrans, flags);
		dest.writeParcelable(paidTrans, flags);
		dest.writeParcelable(maturedTrans, flags);
		dest.writeParcelable(openProvision, flags);
		dest.writeParcelable(paidAccountSummary, flags);
		dest.writeParcelable(futureAccountSummary, flags);
		dest.writeParcelable(nonPaidAccountSummary, flags);
		// Typed lists write only the element data, not class names, so the reader has to supply
		// OutputMobileData.CREATOR itself.
		dest.writeTypedList(accountSummaryFirstInfoSection);
		dest.writeTypedList(accountSummaryBonusInfoSection);
		dest.writeByte((byte) (futureFlag ? 1 : 0));
		dest.writeByte((byte) (paidFlag ? 1 : 0));
		dest.writeByte((byte) (maturedFlag ? 1 : 0));
		dest.writeByte((byte) (pendingFlag ? 1 : 0));
		dest.writeByte((byte) (accountSumFlag ? 1 : 0));
	}

	public FirmTransactionDetailMobileModelOutput() {
	}

	protected FirmTransactionDetailMobileModelOutput(Parcel in) {
		// Any group may be null, because readParcelable returns null where a null was written.
		futureTrans = in.readParcelable(FirmCommonTransactionsMobileModelOutput.class.getClassLoader());
		paidTrans = in.readParcelable(FirmCommonTransactionsMobileModelOutput.class.getClassLoader());
		maturedTrans = in.readParcelable(FirmCommonTransactionsMobileModelOutput.class.getClassLoader());
		openProvision = in.readParcelable(FirmPendingProvisionMobileModelOutput.class.getClassLoader());
		paidAccountSummary = in.readParcelable(FirmCommonTransactionsMobileModelOutput.class.getClassLoader());
		futureAccountSummary = in.readParcelable(FirmCommonTransactionsMobileModelOutput.class.getClassLoader());
		nonPaidAccountSummary = in.readParcelable(FirmCommonTransactionsMobileModelOutput.class.getClassLoader());
		accountSummaryFirstInfoSection = in.createTypedArrayList(OutputMobileData.CREATOR);
		accountSummaryBonusInfoSection = in.createTypedArrayList(OutputMobileData.CREATOR);
		// Any non-zero byte reads back as true.
		futureFlag = in.readByte() != 0;
		paidFlag = in.readByte() != 0;
		maturedFlag = in.readByte() != 0;
		pendingFlag = in.readByte() != 0;
		accountSumFlag = in.readByte() != 0;
	}

	public static final Creator<FirmTransactionDetailMobileModelOutput> CREATOR = new Creator<FirmTransactionDetailMobileModelOutput>() {
		@Override
		public FirmTransactionDetailMobileModelOutput createFromParcel(Parcel in) {
			return new FirmTransactionDetailMobileModelOutput(in);
		}

		@Override
		public FirmTransactionDetailMobileModelOutput[] newArray(int size) {
			return new FirmTransactionDetailMobileModelOutput[size];
		}
	};
}
