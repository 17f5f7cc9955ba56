package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyHedgedEarlyClosureParams extends BaseGsonOutput {

	/** The deposit's kind: VKT currency-hedged, VKU yuvam, VKY foreign money currency-hedged. */
	public String accountKindCode;

}
