package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class SaveExtraEtimeDepositAccountObject extends BaseGsonOutput implements Parcelable {

	public SaveExtraEtimeDepositAccountObject() {
	}

	protected SaveExtraEtimeDepositAccountObject(Parcel in) {
		super.readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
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
