package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * What the document approval web page hands back: for each document (by its index in the page's
 * list) whether it was approved. Parcelable, as it goes back to the caller in the result intent.
 */
public class DocumentsWebConfirmOutput extends BaseGsonOutput implements Parcelable {

	public List<ApproveStatus> approveStatusList;

	public List<ApproveStatus> getApproveStatusList() {
		return approveStatusList;
	}

	public static class ApproveStatus {
		public int index;
		public boolean status;

		public int getIndex() {
			return index;
		}

		public boolean isStatus() {
			return status;
		}
	}

	public DocumentsWebConfirmOutput() {
	}

	protected DocumentsWebConfirmOutput(Parcel in) {
		int size = in.readInt();
		if (size >= 0) {
			approveStatusList = new ArrayList<ApproveStatus>();
			for (int i = 0; i < size; i++) {
				ApproveStatus approveStatus = new ApproveStatus();
				approveStatus.index = in.readInt();
				approveStatus.status = in.readInt() != 0;
				approveStatusList.add(approveStatus);
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(approveStatusList == null ? -1 : approveStatusList.size());
		if (approveStatusList != null) {
			for (ApproveStatus approveStatus : approveStatusList) {
				dest.writeInt(approveStatus.index);
				dest.writeInt(approveStatus.status ? 1 : 0);
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<DocumentsWebConfirmOutput> CREATOR = new Creator<DocumentsWebConfirmOutput>() {
		@Override
		public DocumentsWebConfirmOutput createFromParcel(Parcel in) {
			return new DocumentsWebConfirmOutput(in);
		}

		@Override
		public DocumentsWebConfirmOutput[] newArray(int size) {
			return new DocumentsWebConfirmOutput[size];
		}
	};
}
