/*
 * Holds a list of saved RecordedGameOfChanceMobileOutput entries with a hasMore flag and
 * currentOffset, and moves them through an Android Parcel. writeToParcel writes hasMore,
 * currentOffset and the list in that order. The protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.solrotro.pfm.output.payments.gameofchance;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class RecordedGameOfChanceMobileModelOutput extends BaseGsonOutput implements Parcelable {

	public boolean						hasMore	= false;

	public String						currentOffset;

	public List<RecordedGameOfChanceMobileOutput>	recordedGameOfChances;

	public RecordedGameOfChanceMobileModelOutput() {

	}

	protected RecordedGameOfChanceMobileModelOutput(Parcel in) {
		// hasMore is stored inverted: true goes out as 0 and 0 reads back as true, so the reader
		// and writer must change together.
		hasMore = in.readInt() == 0;
		currentOffset = in.readString();
		recordedGameOfChances = new ArrayList<RecordedGameOfChanceMobileOutput>();
		in.readList(recordedGameOfChances, RecordedGameOfChanceMobileOutput.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(hasMore ? 0 : 1);
		dest.writeString(currentOffset);
		dest.writeList(recordedGameOfChances);

	}
	
	public static final Creator<RecordedGameOfChanceMobileModelOutput> CREATOR = new Creator<RecordedGameOfChanceMobileModelOutput>() {
		@Override
		public RecordedGameOfChanceMobileModelOutput createFromParcel(Parcel in) {
			return new RecordedGameOfChanceMobileModelOutput(in);
		}

		@Override
		public RecordedGameOfChanceMobileModelOutput[] newArray(int size) {
			return new RecordedGameOfChanceMobileModelOutput[size];
		}
	};
}
