package com.solrotro.pfm.output.payments.topup;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class TurkcellRecurringTopUpDetailMobileOutput extends BaseGsonOutput implements Parcelable {

	public String itemValue;

	public String cepTelefonu;

	public String kayitGirisTarihi;

	public String tlTutari;

	public String paketAdi;

	public String yuklemePeriyodu;

	public String yuklemeGunu;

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

	public String getTlTutari() {
		return tlTutari;
	}

	public String getPaketAdi() {
		return paketAdi;
	}

	public String getYuklemePeriyodu() {
		return yuklemePeriyodu;
	}

	public String getYuklemeGunu() {
		return yuklemeGunu;
	}

	public String getOdemeAraciText() {
		return odemeAraciText;
	}

	public TurkcellRecurringTopUpDetailMobileOutput() {
	}

	protected TurkcellRecurringTopUpDetailMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.itemValue = in.readString();
		this.cepTelefonu = in.readString();
		this.kayitGirisTarihi = in.readString();
		this.tlTutari = in.readString();
		this.paketAdi = in.readString();
		this.yuklemePeriyodu = in.readString();
		this.yuklemeGunu = in.readString();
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
		dest.writeString(this.tlTutari);
		dest.writeString(this.paketAdi);
		dest.writeString(this.yuklemePeriyodu);
		dest.writeString(this.yuklemeGunu);
		dest.writeString(this.odemeAraciText);
	}

	public static final Parcelable.Creator<TurkcellRecurringTopUpDetailMobileOutput> CREATOR = new Parcelable.Creator<TurkcellRecurringTopUpDetailMobileOutput>() {
		@Override
		public TurkcellRecurringTopUpDetailMobileOutput createFromParcel(Parcel source) {
			return new TurkcellRecurringTopUpDetailMobileOutput(source);
		}

		@Override
		public TurkcellRecurringTopUpDetailMobileOutput[] newArray(int size) {
			return new TurkcellRecurringTopUpDetailMobileOutput[size];
		}
	};

}
