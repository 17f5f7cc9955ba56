package com.solrotro.pfm.output.tagging;

import com.solrotro.android.bean.BaseGsonOutput;

public class GetTagsForActivityMobileOutput extends BaseGsonOutput {

	public int adapterPosition;

	public String keyValueText;

	public String tagViewExplanation;

	public String sampleTagLabels;

	public String maxTagCount;

	public String maxTagCountForActivity;

	public String withOffer;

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

	public String getMaxTagCount() {
		return maxTagCount;
	}

	public String getMaxTagCountForActivity() {
		return maxTagCountForActivity;
	}

	public String getWithOffer() {
		return withOffer;
	}

	public int getAdapterPosition() {
		return adapterPosition;
	}

	public String getTagNameMinLength() {
		return tagNameMinLength;
	}

}
