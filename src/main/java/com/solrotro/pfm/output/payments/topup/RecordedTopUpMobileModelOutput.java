/*
 * Holds one page of recorded top-ups plus paging state, and is Parcelable. The parcel carries
 * hasMore as an int, then currentOffset, then the list, and the reading constructor takes them
 * back in that order.
 */
package com.solrotro.pfm.output.payments.topup;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class RecordedTopUpMobileModelOutput extends BaseGsonOutput implements Parcelable {

	public boolean				hasMore				= false;
	public String				currentOffset;
	public List<RecordedTopUpMobileOutput>	recordedTopUps;

	public RecordedTopUpMobileModelOutput() {
	}

	protected RecordedTopUpMobileModelOutput(Parcel in) {
		// 0 in the parcel stands for hasMore == true
		hasMore = (in.readInt() == 0);
		currentOffset = in.readString();
		// readList fills an existing list, so a fresh one is made first; items load through the
		// RecordedTopUpMobileOutput class loader.
		recordedTopUps = new ArrayList<>();
		in.readList(recordedTopUps, RecordedTopUpMobileOutput.class.getClassLoader());
	}

	public static Creator<RecordedTopUpMobileModelOutput> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Example: hasMore true writes 0, which passes the == 0 check on reading and comes back
		// true; false writes 1 and comes back false.
		dest.writeInt((hasMore ? 0 : 1));
		dest.writeString(currentOffset);
		dest.writeList(recordedTopUps);
	}

	public static final Creator<RecordedTopUpMobileModelOutput> CREATOR = new Creator<RecordedTopUpMobileModelOutput>() {
		@Override
		public RecordedTopUpMobileModelOutput createFromParcel(Parcel in) {
			return new RecordedTopUpMobileModelOutput( in );
		}

		@Override
		public RecordedTopUpMobileModelOutput[] newArray(int size) {
			return new RecordedTopUpMobileModelOutput[size];
		}
	};

}
