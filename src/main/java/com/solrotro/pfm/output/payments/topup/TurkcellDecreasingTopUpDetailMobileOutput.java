package com.solrotro.pfm.output.payments.topup;

import java.math.BigDecimal;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class TurkcellDecreasingTopUpDetailMobileOutput extends BaseGsonOutput implements Parcelable {

	public String itemValue;

	public String cepTelefonu;

	public String kayitGirisTarihi;

	public BigDecimal tlTutari;

	public String paketAdi;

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

	public String getPaketAdi() {
		return paketAdi;
	}

	public BigDecimal getMinThreshold() {
		return minThreshold;
	}

	public String getOdemeAraciText() {
		return odemeAraciText;
	}

	public TurkcellDecreasingTopUpDetailMobileOutput() {
	}

	protected TurkcellDecreasingTopUpDetailMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.itemValue = in.readString();
		this.cepTelefonu = in.readString();
		this.kayitGirisTarihi = in.readString();
		this.tlTutari = (BigDecimal) in.readSerializable();
		this.paketAdi = in.readString();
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
		dest.writeString(this.paketAdi);
		dest.writeSerializable(this.minThreshold);
		dest.writeString(this.odemeAraciText);
	}

	public static final Parcelable.Creator<TurkcellDecreasingTopUpDetailMobileOutput> CREATOR = new Parcelable.Creator<TurkcellDecreasingTopUpDetailMobileOutput>() {
		@Override
		public TurkcellDecreasingTopUpDetailMobileOutput createFromParcel(Parcel source) {
			return new TurkcellDecreasingTopUpDetailMobileOutput(source);
		}

		@Override
		public TurkcellDecreasingTopUpDetailMobileOutput[] newArray(int size) {
			return new TurkcellDecreasingTopUpDetailMobileOutput[size];
		}
	};

}
