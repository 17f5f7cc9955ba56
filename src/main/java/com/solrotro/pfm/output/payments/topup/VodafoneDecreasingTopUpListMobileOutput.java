package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class VodafoneDecreasingTopUpListMobileOutput extends BaseGsonOutput {

	public List<String> topUpList;

	public String startingDate;

	public List<String> getTopUpList() {
		return topUpList;
	}

	public String getStartingDate() {
		return startingDate;
	}

}
