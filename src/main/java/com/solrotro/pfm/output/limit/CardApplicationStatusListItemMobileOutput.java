package com.solrotro.pfm.output.limit;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationStatusListItemMobileOutput extends BaseGsonOutput {

	public String itemValue;

	public String requestDate;

	public String lastStatusDate;

	public String requestChannel;

}
