package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.tagging.GetTagsForActivityMobileOutput;

import java.math.BigDecimal;
import java.util.List;

/** A movement offered for tagging: what it was, its amount, its tags and its tagging texts. */
public class SpendingEarningTagOfferListMobileOutput extends BaseGsonOutput implements java.io.Serializable {

	public String description;
	public String date;
	public BigDecimal amount;
	public String currency;
	public List<String> tagList;
	public GetTagsForActivityMobileOutput tagsForActivity;
	public boolean tagged;
	public boolean tagChanged;

	public void setTagged(boolean p0) {
		this.tagged = p0;
	}

	public void setTagChanged(boolean p0) {
		this.tagChanged = p0;
	}

}
