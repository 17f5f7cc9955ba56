package com.solrotro.pfm.output.accountsandproducts.carddetail;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class CardDetailNewMobileOutput extends BaseGsonOutput implements Parcelable {

	public boolean cardTemporaryClosable;

	public boolean digitalStatementIsVisible;

	public boolean isDigitalStatementIsVisible() {
		return digitalStatementIsVisible;
	}

	public CardDetailNewMobileOutput() {
	}

	protected CardDetailNewMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.cardTemporaryClosable = in.readByte() != 0;
		this.digitalStatementIsVisible = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeByte(this.cardTemporaryClosable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.digitalStatementIsVisible ? (byte) 1 : (byte) 0);
	}

	public static final Parcelable.Creator<CardDetailNewMobileOutput> CREATOR = new Parcelable.Creator<CardDetailNewMobileOutput>() {
		@Override
		public CardDetailNewMobileOutput createFromParcel(Parcel source) {
			return new CardDetailNewMobileOutput(source);
		}

		@Override
		public CardDetailNewMobileOutput[] newArray(int size) {
			return new CardDetailNewMobileOutput[size];
		}
	};

}
