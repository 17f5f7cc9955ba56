package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class SaveExtraEtimeDepositAccountObject extends BaseGsonOutput implements Parcelable {

	/** The time deposit's key, its account lines (label and value), and whether the bank warns about its reference quota (waiting for approval, or reached). */
	public String itemValue;
	public List<OutputMobileData> accountDetailList;
	public boolean shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts;
	public boolean shouldShowWarningPopupForRefQuotaAccounts;
	/** The deposit the rule already saves into. */
	public boolean selected;

	public SaveExtraEtimeDepositAccountObject() {
	}

	protected SaveExtraEtimeDepositAccountObject(Parcel in) {
		super.readFromParcel(in);
		itemValue = in.readString();
		accountDetailList = in.createTypedArrayList(OutputMobileData.CREATOR);
		shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts = in.readByte() != 0;
		shouldShowWarningPopupForRefQuotaAccounts = in.readByte() != 0;
		selected = in.readByte() != 0;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(itemValue);
		dest.writeTypedList(accountDetailList);
		dest.writeByte(shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts ? (byte) 1 : (byte) 0);
		dest.writeByte(shouldShowWarningPopupForRefQuotaAccounts ? (byte) 1 : (byte) 0);
		dest.writeByte(selected ? (byte) 1 : (byte) 0);
	}

	public static final Parcelable.Creator<SaveExtraEtimeDepositAccountObject> CREATOR = new Parcelable.Creator<SaveExtraEtimeDepositAccountObject>() {
		@Override
		public SaveExtraEtimeDepositAccountObject createFromParcel(Parcel source) {
			return new SaveExtraEtimeDepositAccountObject(source);
		}

		@Override
		public SaveExtraEtimeDepositAccountObject[] newArray(int size) {
			return new SaveExtraEtimeDepositAccountObject[size];
		}
	};

}
