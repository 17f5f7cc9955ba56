/*
 * A page of recorded other bank cards with a section title, a hasMore flag and an offset, able to
 * cross an Android Parcel. writeToParcel writes hasMore, currentOffset and the card list in that
 * order. The Parcel constructor reads them back in the same order, so the two methods must stay in
 * step.
 */
package com.solrotro.pfm.output.payments.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class RecordedOtherBankCardMobileModelOutput extends BaseGsonOutput implements Parcelable {
    public String sectionTitle = null;
    public List<RecordedOtherBankCardMobileOutput> recordedOtherBankCards;
    public boolean hasMore = false;
    public String currentOffset;
    
	public static final Parcelable.Creator<RecordedOtherBankCardMobileModelOutput> CREATOR = new Parcelable.Creator<RecordedOtherBankCardMobileModelOutput>() {
		@Override
		public RecordedOtherBankCardMobileModelOutput createFromParcel(Parcel in) {
			return new RecordedOtherBankCardMobileModelOutput(in);
		}

		@Override
		public RecordedOtherBankCardMobileModelOutput[] newArray(int size) {
			return new RecordedOtherBankCardMobileModelOutput[size];
		}
	};

	public RecordedOtherBankCardMobileModelOutput() {
	}
	
	public RecordedOtherBankCardMobileModelOutput(Parcel in) {
		// hasMore uses the inverted encoding from writeToParcel: true is written as 0, and 0 == 0
		// reads back as true; false is written as 1 and reads back as false.
		hasMore = in.readInt() == 0;
		currentOffset = in.readString();
		// readList fills an existing list, so a new ArrayList is created before it; the element
		// class loader lets each card entry be recreated.
		recordedOtherBankCards = new ArrayList<RecordedOtherBankCardMobileOutput>();
		in.readList(recordedOtherBankCards, RecordedOtherBankCardMobileOutput.class.getClassLoader());
	}
	
	public void setRecordedOtherBankCards(List<RecordedOtherBankCardMobileOutput> recordedOtherBankCards) {
		this.recordedOtherBankCards = recordedOtherBankCards;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(hasMore?0:1);
		parcel.writeString(currentOffset);
		parcel.writeList(recordedOtherBankCards);
	}

}
