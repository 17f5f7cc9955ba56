package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

/** The same fields as TurkcellDecreasingTopUpListMobileOutput, its rows VodafoneDecreasingTopUp. */
public class VodafoneDecreasingTopUpListMobileOutput extends BaseGsonOutput {

	public List<VodafoneDecreasingTopUp> topUpList;

	public String startingDate;

	public List<VodafoneDecreasingTopUp> getTopUpList() {
		return topUpList;
	}

	public String getStartingDate() {
		return startingDate;
	}

	/** One Vodafone decreasing top-up order. */
	public static class VodafoneDecreasingTopUp extends TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp {
	}

}
