package com.solrotro.pfm.output.tagging;

import com.solrotro.android.bean.BaseGsonOutput;

public class GetTagsForActivityMobileOutput extends BaseGsonOutput implements java.io.Serializable {

	public int adapterPosition;

	public String keyValueText;

	public String tagViewExplanation;

	public String sampleTagLabels;

	public int maxTagCount;

	public int maxTagCountForActivity;

	public boolean withOffer;

	public String tagNameMinLength;

	public void setAdapterPosition(int p0) {
		this.adapterPosition = p0;
	}

	public String getKeyValueText() {
		return keyValueText;
	}

	public String getTagViewExplanation() {
		return tagViewExplanation;
	}

	public String getSampleTagLabels() {
		return sampleTagLabels;
	}

	public int getMaxTagCount() {
		return maxTagCount;
	}

	public int getMaxTagCountForActivity() {
		return maxTagCountForActivity;
	}

	public boolean getWithOffer() {
		return withOffer;
	}

	public int getAdapterPosition() {
		return adapterPosition;
	}

	public String getTagNameMinLength() {
		return tagNameMinLength;
	}

}
