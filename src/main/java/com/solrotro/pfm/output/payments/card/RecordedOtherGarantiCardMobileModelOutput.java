/*
 * Holds a list of saved card records with a hasMore flag and currentOffset, and moves them through
 * an Android Parcel. writeToParcel writes hasMore, currentOffset and the list, and the Parcel
 * constructor reads them in that order. sectionTitle is not written, so a rebuilt copy has it
 * null.
 */
package com.solrotro.pfm.output.payments.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class RecordedOtherGarantiCardMobileModelOutput extends BaseGsonOutput implements Parcelable {

	public String				sectionTitle			= null;

	public boolean				hasMore					= false;

	public String				currentOffset;

	public List<RecordedOtherGarantiCardMobileOutput>	recordedOtherGarantiCards;

	public RecordedOtherGarantiCardMobileModelOutput() {
		super();
	}
	
	public RecordedOtherGarantiCardMobileModelOutput(Parcel parcel) {
		super();
		// hasMore is stored inverted: true is written as 0 and 0 reads back as true, so both
		// methods must change together.
		hasMore = parcel.readInt() == 0;
		currentOffset = parcel.readString();
		// The list is created here and filled by readList, which uses
		// RecordedOtherGarantiCardMobileOutput's class loader so each element's class can be
		// found.
		recordedOtherGarantiCards = new ArrayList<>();
		parcel.readList(recordedOtherGarantiCards, RecordedOtherGarantiCardMobileOutput.class.getClassLoader());
	}

	/**
	 * Stores the caller's list reference as is; later changes to that list show through this
	 * object.
	 */
	public void setRecordedOtherGarantiCards(List<RecordedOtherGarantiCardMobileOutput> recordedOtherAnothercards) {
		this.recordedOtherGarantiCards = recordedOtherAnothercards;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel Mekanizmasını kurmak için writeToParcel metodu
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(hasMore ? 0 : 1);
		dest.writeString(currentOffset);
		dest.writeList(recordedOtherGarantiCards);
	}

	public static final Parcelable.Creator<RecordedOtherGarantiCardMobileModelOutput> CREATOR = new Parcelable.Creator<RecordedOtherGarantiCardMobileModelOutput>() {
																									  public RecordedOtherGarantiCardMobileModelOutput createFromParcel(
																											  Parcel in) {
																										  return new RecordedOtherGarantiCardMobileModelOutput(
																												  in);
																									  }

																									  public RecordedOtherGarantiCardMobileModelOutput[] newArray(
																											  int size) {
																										  return new RecordedOtherGarantiCardMobileModelOutput[size];
																									  }
																								  };

	public static Parcelable.Creator<RecordedOtherGarantiCardMobileModelOutput> getCreator() {
		return CREATOR;
	}
}
