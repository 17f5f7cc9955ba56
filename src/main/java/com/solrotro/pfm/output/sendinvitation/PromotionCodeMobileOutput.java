package com.solrotro.pfm.output.sendinvitation;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class PromotionCodeMobileOutput extends BaseGsonOutput implements Parcelable {

	public String headerTitle;

	public String headerSubTitle;

	public String promotionCode;

	public String emailSubject;

	public String smsText;

	public String facebookText;

	public String twitterText;

	public String emailText;

	public PromotionCodeMobileOutput() {
	}

	protected PromotionCodeMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.headerTitle = in.readString();
		this.headerSubTitle = in.readString();
		this.promotionCode = in.readString();
		this.emailSubject = in.readString();
		this.smsText = in.readString();
		this.facebookText = in.readString();
		this.twitterText = in.readString();
		this.emailText = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(this.headerTitle);
		dest.writeString(this.headerSubTitle);
		dest.writeString(this.promotionCode);
		dest.writeString(this.emailSubject);
		dest.writeString(this.smsText);
		dest.writeString(this.facebookText);
		dest.writeString(this.twitterText);
		dest.writeString(this.emailText);
	}

	public static final Parcelable.Creator<PromotionCodeMobileOutput> CREATOR = new Parcelable.Creator<PromotionCodeMobileOutput>() {
		@Override
		public PromotionCodeMobileOutput createFromParcel(Parcel source) {
			return new PromotionCodeMobileOutput(source);
		}

		@Override
		public PromotionCodeMobileOutput[] newArray(int size) {
			return new PromotionCodeMobileOutput[size];
		}
	};

}
