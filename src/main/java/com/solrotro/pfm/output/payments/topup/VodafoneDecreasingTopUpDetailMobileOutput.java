package com.solrotro.pfm.output.payments.topup;

import java.math.BigDecimal;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class VodafoneDecreasingTopUpDetailMobileOutput extends BaseGsonOutput implements Parcelable {

	public String itemValue;

	public String cepTelefonu;

	public String kayitGirisTarihi;

	public BigDecimal tlTutari;

	public BigDecimal minThreshold;

	public String odemeAraciText;

	public String getItemValue() {
		return itemValue;
	}

	public String getCepTelefonu() {
		return cepTelefonu;
	}

	public String getKayitGirisTarihi() {
		return kayitGirisTarihi;
	}

	public BigDecimal getTlTutari() {
		return tlTutari;
	}

	public BigDecimal getMinThreshold() {
		return minThreshold;
	}

	public String getOdemeAraciText() {
		return odemeAraciText;
	}

	public VodafoneDecreasingTopUpDetailMobileOutput() {
	}

	protected VodafoneDecreasingTopUpDetailMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.itemValue = in.readString();
		this.cepTelefonu = in.readString();
		this.kayitGirisTarihi = in.readString();
		this.tlTutari = (BigDecimal) in.readSerializable();
		this.minThreshold = (BigDecimal) in.readSerializable();
		this.odemeAraciText = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(this.itemValue);
		dest.writeString(this.cepTelefonu);
		dest.writeString(this.kayitGirisTarihi);
		dest.writeSerializable(this.tlTutari);
		dest.writeSerializable(this.minThreshold);
		dest.writeString(this.odemeAraciText);
	}

	public static final Parcelable.Creator<VodafoneDecreasingTopUpDetailMobileOutput> CREATOR = new Parcelable.Creator<VodafoneDecreasingTopUpDetailMobileOutput>() {
		@Override
		public VodafoneDecreasingTopUpDetailMobileOutput createFromParcel(Parcel source) {
			return new VodafoneDecreasingTopUpDetailMobileOutput(source);
		}

		@Override
		public VodafoneDecreasingTopUpDetailMobileOutput[] newArray(int size) {
			return new VodafoneDecreasingTopUpDetailMobileOutput[size];
		}
	};

}
