package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;

public class ComboItemMobileData extends BaseGsonOutput {

	public String value;

	public boolean selected;

	public String displayName;

}
