package com.solrotro.output.dashboard;

import com.solrotro.android.bean.BaseGsonOutput;

public class QuickActionButtonOutput extends BaseGsonOutput {

	public String actionTag;

	public boolean forPublic;

	public String actionTitle;

	public String actionURL;

	public String pageTitle;

	public int hubType;

	public boolean propertyEnabled;

	public String accountQuickAction;

	/**
	 * Parcelable's describeContents for the Parcelable subclasses, which write their own fields.
	 */
	public int describeContents() {
		return 0;
	}
}
